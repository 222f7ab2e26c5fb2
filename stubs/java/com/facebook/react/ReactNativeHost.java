package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. Started once, the host makes the context and every module of the packages the app lists;
 * a test or example plays the JavaScript side by taking a module by its name and calling its
 * @ReactMethod methods with a bridge.RecordedPromise.
 */
public abstract class ReactNativeHost {
    private final Application application;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private ReactApplicationContext context;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected abstract List<ReactPackage> getPackages();

    /** Starts the host on first use. */
    public synchronized ReactApplicationContext getReactApplicationContext() {
        if (context == null) {
            context = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : getPackages()) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
            }
        }
        return context;
    }

    /** The module JavaScript would reach as NativeModules.<name>, or null. */
    public synchronized NativeModule getNativeModule(String name) {
        getReactApplicationContext();
        return modules.get(name);
    }
}
