package com.megvii.meglive_sdk.sdk.listener;

/** Stand-in for the FaceID (MegLive) detect listener, see FaceIdManager. */
public interface FaceIdDetectListener {

    void onSuccess(int code, String msg);

    void onFailed(int code, String msg);
}
