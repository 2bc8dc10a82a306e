/*
 * Stores string lists as one string joined with '>'; an empty string reads back as an empty list.
 */
package com.brivotra.api.domain.converters

class DataConverter {
    fun fromList(value: List<String>?): String = value?.joinToString(">") ?: ""

    fun toList(value: String?): List<String> = value?.takeIf { it != "" }?.split(">") ?: listOf()
}
