package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. The map Arguments.createMap() makes, held in Java.
 */
public class JavaOnlyMap implements WritableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(values);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }
}
