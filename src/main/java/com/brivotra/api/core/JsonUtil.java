/*
 * Lazily builds the shared Jackson mapper for API payloads. Unknown properties, nulls for
 * primitive fields and unresolvable subtypes do not fail a read, names map to snake_case, and
 * auto-detection of creators and getters is off.
 */
package com.brivotra.api.core;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

public class JsonUtil {

    static ObjectMapper objectMapper;

    public static ObjectMapper getMapper() {
        // Built on the first call only; ApiErrorsUtil and the resource converters all reuse this
        // one instance.
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false);
            objectMapper.configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, false);
            objectMapper.setPropertyNamingStrategy(new PropertyNamingStrategy.SnakeCaseStrategy());
            objectMapper.disable(MapperFeature.AUTO_DETECT_CREATORS, MapperFeature.AUTO_DETECT_GETTERS, MapperFeature.AUTO_DETECT_IS_GETTERS);
        }
        return objectMapper;
    }

}
