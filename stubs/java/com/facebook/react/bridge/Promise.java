package com.facebook.react.bridge;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. The answer a module method gives JavaScript; see RecordedPromise.
 */
public interface Promise {

    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message);
}
