package com.facebook.react.bridge;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. The Promise a test or example hands a module method in JavaScript's place: it records how the
 * method settled it.
 */
public class RecordedPromise implements Promise {
    public volatile boolean settled;
    public volatile boolean resolved;
    public volatile Object value;
    public volatile String code;
    public volatile String message;
    public volatile Throwable error;

    @Override
    public void resolve(Object value) {
        this.value = value;
        resolved = true;
        settled = true;
    }

    @Override
    public void reject(Throwable throwable) {
        error = throwable;
        message = throwable.getMessage();
        settled = true;
    }

    @Override
    public void reject(String code, String message) {
        this.code = code;
        this.message = message;
        settled = true;
    }
}
