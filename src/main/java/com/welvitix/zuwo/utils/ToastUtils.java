/*
 * Offers two paths. show posts to the main looper with the application context, while showToast
 * runs right away with the caller's context.
 */
package com.welvitix.zuwo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvitix.zuwo.MyApplication;

/**
 * Short toasts from any thread, with the application context.
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Context context, String msg) {
        // This isn't posted, so the caller must be on a thread that has a Looper.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
