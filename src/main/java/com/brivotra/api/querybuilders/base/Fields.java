/*
 * Contract for collecting, per model type name, the attribute names to request, either listed
 * directly or read from a model class.
 */
package com.brivotra.api.querybuilders.base;

import java.util.HashMap;
import java.util.List;

public interface Fields {
    Fields fields(String key, String value, String... values);

    Fields fields(String key, Class<?> modelCls);

    HashMap<String, List<String>> getFields();
}
