package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. A map handed between JavaScript and a module.
 */
public interface ReadableMap {

    String getString(String name);

    HashMap<String, Object> toHashMap();
}
