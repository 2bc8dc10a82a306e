/*
 * Lazily builds one shared Jackson mapper that ignores unknown JSON properties, maps snake_case
 * names to Java properties, and does not auto-detect creators, getters or is-getters.
 */
package com.brivotra.android.libs.commons.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

public class JsonUtil {

    static ObjectMapper objectMapper;

    public static ObjectMapper getMapper() {
        // Created on the first call only; later calls reuse the same configured instance.
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.setPropertyNamingStrategy(new PropertyNamingStrategy.SnakeCaseStrategy());
            objectMapper.disable(MapperFeature.AUTO_DETECT_CREATORS, MapperFeature.AUTO_DETECT_GETTERS, MapperFeature.AUTO_DETECT_IS_GETTERS);
        }
        return objectMapper;
    }

}
