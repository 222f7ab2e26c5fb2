package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for JMessage's avatar callback (part of the in-memory IM service, see JMessageClient):
 * status 0 with the decoded avatar, or an error status with null when the user has none.
 */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int status, String desc, Bitmap bitmap);
}
