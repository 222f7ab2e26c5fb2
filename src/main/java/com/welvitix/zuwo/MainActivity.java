/*
 * Hosts the React Native app, launching the JavaScript component registered as Xplan2.
 */
package com.welvitix.zuwo;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
    @Override
    protected String getMainComponentName() {
        return "Xplan2";
    }
}
