/*
 * Sets up process-wide state before any screen runs. It keeps a static reference for code without
 * a Context, starts Hawk storage, and supplies the React Native host with one package.
 */
package com.welvitix.zuwo;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.rn.AppPackage;

import java.util.Collections;
import java.util.List;

/**
 * The program's start-up: readies what the code uses before any screen.
 */
public class MyApplication extends Application implements ReactApplication {
    /**
     * Null until onCreate runs, so getContext returns null before then.
     */
    private static MyApplication instance;
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new AppPackage());
        }
    };

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before Hawk.init so that code reached during setup can already use getContext.
        instance = this;
        // Must run before any Hawk.get or put, such as the reads in Api's cookie jar.
        Hawk.init(this).build();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
