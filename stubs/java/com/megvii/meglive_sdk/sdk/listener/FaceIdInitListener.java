package com.megvii.meglive_sdk.sdk.listener;

/** Stand-in for the FaceID (MegLive) init listener, see FaceIdManager. */
public interface FaceIdInitListener {

    void onSuccess();

    void onFailed(int code, String msg);
}
