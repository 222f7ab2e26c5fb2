package com.facebook.react.bridge;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. An interface to the JavaScript side; see ReactApplicationContext.getJSModule.
 */
public interface JavaScriptModule {
}
