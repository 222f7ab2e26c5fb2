package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. Marks a module method JavaScript may call.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
