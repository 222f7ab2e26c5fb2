/*
 * Supplies React Native with the app's native modules, a MobModule and a QiniuModule, each built
 * on the bridge's ReactApplicationContext.
 */
package com.welvitix.zuwo.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's native modules for the React Native host: NativeModules.Mob and NativeModules.Qiniu.
 */
public class AppPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list and new module objects are made on every call.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new MobModule(reactContext));
        modules.add(new QiniuModule(reactContext));
        return modules;
    }
}
