/*
 * Forwards each call straight to a private HashMap created with the given initial capacity; values
 * returns the map's live view.
 */
package com.mivabex.sdk;

import java.util.Collection;
import java.util.HashMap;

class SimpleMap<K, V> {
    private HashMap<K, V> map;

    public SimpleMap(int capacity) {
        this.map = new HashMap<>(capacity);
    }

    public V put(K k, V v) {
        return this.map.put(k, v);
    }

    public V remove(K k) {
        return this.map.remove(k);
    }

    public Collection<V> values() {
        return this.map.values();
    }

    /**
     * Copies another SimpleMap's entries, overwriting any matching keys.
     */
    public void putAll(SimpleMap<K, V> simpleMap) {
        this.map.putAll(simpleMap.map);
    }

    public int size() {
        return this.map.size();
    }

    public V get(K k) {
        return this.map.get(k);
    }

    public void clear() {
        this.map.clear();
    }
}
