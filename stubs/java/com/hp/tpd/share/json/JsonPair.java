// Stand-in for the web framework (not available here): a key/value pair written to JSON as {"key":..,"value":..}.
package com.hp.tpd.share.json;

import java.util.Objects;

public class JsonPair<K, V> {

    private final K key;
    private final V value;

    public JsonPair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JsonPair)) {
            return false;
        }
        JsonPair<?, ?> pair = (JsonPair<?, ?>) other;
        return Objects.equals(key, pair.key) && Objects.equals(value, pair.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
