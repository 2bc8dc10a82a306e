package com.brivotra.api.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.brivotra.api.domain.AppointmentCustomAttribute
import java.io.IOException

/**
 * Builds an attribute from a single-entry JSON object: the key becomes the name and the raw JSON
 * text of the value becomes the value.
 */
class AppointmentCustomAttributeDeserializer : JsonDeserializer<AppointmentCustomAttribute?>() {
    @Throws(IOException::class)
    override fun deserialize(jp: JsonParser?, ctxt: DeserializationContext?): AppointmentCustomAttribute? {
        var node: JsonNode? = null
        if (jp != null && jp.codec != null) {
            node = jp.codec.readTree<JsonNode>(jp)
        }

        // Only the first field of the object is used
        val field = node?.fields()?.let { if (it.hasNext()) it.next() else null }

        // The value is the node's JSON text, so strings keep their quotes: {"color":"red"} gives
        // "\"red\"". An empty object gives null.
        return if (field != null)
            AppointmentCustomAttribute(field.key, field.value.toString())
        else null
    }
}
