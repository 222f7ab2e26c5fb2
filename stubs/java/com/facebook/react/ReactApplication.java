package com.facebook.react;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. The Application that ReactActivity asks for its host.
 */
public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
