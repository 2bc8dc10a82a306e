/*
 * Stores any type T in a text column by serializing it to JSON with a Jackson ObjectMapper and
 * parsing it back into the fixed class cls. The requery Converter methods delegate to fromModel
 * and toModel, which can also be called directly.
 */
package com.brivotra.library.stores.database.converters;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.requery.Converter;

import java.io.IOException;

/**
 * This helper class makes it easy to store arbitrary POJO types in the SQLite
 * database, by converting them to JSON strings.
 */
public class ModelTypeConverter<T> implements Converter<T, String> {

    ObjectMapper mapper;
    Class<T> cls;

    public ModelTypeConverter(ObjectMapper mapper, Class<T> cls) {
        this.mapper = mapper;
        this.cls = cls;
    }

    /**
     * Null maps to null. A Jackson write failure is rethrown as an unchecked RuntimeException, so
     * callers going through convertToPersisted see no checked exception.
     */
    public String fromModel(T value) {
        if (value == null) {
            return null;
        }
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new RuntimeException("Unable to write data to json", e);
        }
    }

    /**
     * Null maps to null, and a parse failure is wrapped the same way as on the write side.
     */
    public T toModel(String value) {
        if (value == null) {
            return null;
        }
        try {
            return mapper.readValue(value, cls);
        } catch (IOException e) {
            throw new RuntimeException("Unable to parse data", e);
        }
    }

    @Override
    public Class<T> getMappedType() {
        return cls;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(T value) {
        return fromModel(value);
    }

    /**
     * The type argument is ignored; values are always parsed into cls.
     */
    @Override
    public T convertToMapped(Class<? extends T> type, String value) {
        return toModel(value);
    }

}
