package com.brivotra.api.querybuilders.base;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * A read-only map with no entries; subclasses supply their entries by overriding entrySet(), and
 * every other Map method works from that set. put throws UnsupportedOperationException.
 */
public class EmptyMap<K, V> extends AbstractMap<K, V> {

    @Override
    public Set<Entry<K, V>> entrySet() {
        // The set is empty and immutable, so every lookup misses and size is zero unless a
        // subclass overrides this.
        return Collections.emptySet();
    }
}
