/*
 * Collects attribute names per model type name in a map, appending to the existing list when the
 * same name is used again. Names come either from the caller or from the fields of a class that
 * carry ApiAttribute. For those, the annotation's value is used, or the Java field name when that
 * value is empty. ApiQuery reads the map through getFields and builds one fields entry per type.
 */
package com.brivotra.api.querybuilders.base.impl;

import com.brivotra.api.querybuilders.ApiAttribute;
import com.brivotra.api.querybuilders.base.Fields;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FieldsImpl implements Fields{

    private HashMap<String, List<String>> fieldsMap = new HashMap<>();

    @Override
    public Fields fields(String modelName, String value, String... values) {
        List<String> fields = fieldsMap.get(modelName);

        if (fields == null) {
            fields = new ArrayList<>();
            this.fieldsMap.put(modelName, fields);
        }

        fields.add(value);
        // values may be empty, so a call can add a single name; names already present are added
        // again.
        fields.addAll(Arrays.asList(values));
        return this;
    }

    @Override
    public Fields fields(String modelName, Class<?> modelCls) {
        List<String> fields = fieldsMap.get(modelName);

        if(fields == null) {
            fields = new ArrayList<>();
            this.fieldsMap.put(modelName, fields);
        }
        // Calling this twice with the same class appends the same names a second time.
        fields.addAll(getAnnotatedFieldNames(modelCls));
        return this;
    }

    private List<String> getAnnotatedFieldNames(Class<?> modelCls) {
        // getDeclaredFields reads only fields declared on modelCls itself, not inherited ones.
        Field[] fields = modelCls.getDeclaredFields();

        List<String> attributes = new ArrayList<>();
        for (Field field : fields) {
            ApiAttribute annotation = field.getAnnotation(ApiAttribute.class);

            if (annotation != null) {
                String name = annotation.value();

                if (name.equals("")) {
                    name = field.getName();
                }

                attributes.add(name);
            }
        }
        // Sorting gives a stable order, e.g. annotated fields price and name give [name, price].
        Collections.sort(attributes);
        return attributes;
    }

    public HashMap<String, List<String>> getFields() {
        // Returns the map itself, so changes to it affect later entrySet calls.
        return fieldsMap;
    }

}
