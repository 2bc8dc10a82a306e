/*
 * Pairs an entity id with a scope string; FileGenerateRequest lists these as entities.
 */
package com.brivotra.api.domain.request

data class FileEntityScope(
    val id: String,
    val scope: String
)
