package com.megvii.meglive_sdk.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.sdk.listener.FaceIdDetectListener;
import com.megvii.meglive_sdk.sdk.listener.FaceIdInitListener;

/**
 * Stand-in for the FaceID (MegLive) liveness SDK, a vendor device and face-check service that no
 * registry serves. It answers as a device without that check: init and detect report a failure on
 * the main thread through the listeners set, so no identity check ever passes here.
 */
public class FaceIdManager {
    private static FaceIdManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private FaceIdInitListener initListener;
    private FaceIdDetectListener detectListener;

    private FaceIdManager() {
    }

    public static synchronized FaceIdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FaceIdManager();
        }
        return instance;
    }

    public void setFaceIdInitListener(FaceIdInitListener listener) {
        initListener = listener;
    }

    public void setFaceIdDetectListener(FaceIdDetectListener listener) {
        detectListener = listener;
    }

    public void setLanguage(Context context, String language) {
    }

    public void setHost(Context context, String host) {
    }

    public void init(String bizToken) {
        final FaceIdInitListener listener = initListener;
        if (listener != null) {
            main.post(() -> listener.onFailed(1, "此设备不支持人脸识别"));
        }
    }

    public void startDetect() {
        final FaceIdDetectListener listener = detectListener;
        if (listener != null) {
            main.post(() -> listener.onFailed(1, "此设备不支持人脸识别"));
        }
    }
}
