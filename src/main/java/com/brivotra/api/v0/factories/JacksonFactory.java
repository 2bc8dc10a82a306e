/*
 * Lazily builds one shared ObjectMapper. It ignores unknown JSON properties, omits null values
 * when writing, maps camelCase Java names to snake_case keys, and binds through fields instead of
 * getters or detected constructors.
 */
package com.brivotra.api.v0.factories;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

/*
    Singleton factory for the JSON serializer/deserializer used by the application.
 */
public class JacksonFactory{

    static ObjectMapper objectMapper;

    public static ObjectMapper getMapper() {
        if (objectMapper == null) {
            // The mapper is configured in a local variable and stored in the static field only
            // after every setting is applied.
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            // For example, the field customerUuid becomes the key customer_uuid, and
            // attachmentsInfo becomes attachments_info.
            objectMapper.setPropertyNamingStrategy(new PropertyNamingStrategy.SnakeCaseStrategy());
            // With getter detection off, private fields take part in reading and writing only when
            // they carry JsonProperty.
            objectMapper.disable(
                MapperFeature.AUTO_DETECT_CREATORS,
                MapperFeature.AUTO_DETECT_GETTERS,
                MapperFeature.AUTO_DETECT_IS_GETTERS
            );
            JacksonFactory.objectMapper = objectMapper;
        }
        return JacksonFactory.objectMapper;
    }

}
