package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * React Native stand-in: the React Native host and bridge are native code that cannot run on the JVM
 * here, so this plain host lets the app's native modules run; no JavaScript runs. Started, it starts the Application's host (which creates the registered modules) and shows
 * the main component's name where the JavaScript UI would be.
 */
public class ReactActivity extends Activity {

    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ReactApplication) getApplication()).getReactNativeHost().getReactApplicationContext();
        TextView view = new TextView(this);
        view.setText(getMainComponentName());
        setContentView(view);
    }
}
