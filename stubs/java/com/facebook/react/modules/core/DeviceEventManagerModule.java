package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. Holds the device event emitter interface; its calls are recorded by the context.
 */
public class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {

        void emit(String eventName, Object data);
    }
}
