/*
 * Contract for plain key/value query parameters stored in a map.
 */
package com.brivotra.api.querybuilders.base;

import java.util.HashMap;

public interface Query {

    String put(String key, String value);

    HashMap<String, String> getQuery();
}
