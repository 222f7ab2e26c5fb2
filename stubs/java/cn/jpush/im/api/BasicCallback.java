package cn.jpush.im.api;

/**
 * Stand-in for JMessage's result callback (the JMessage IM SDK is not served by any registry):
 * responseCode 0 is success. Part of the in-memory IM service, see JMessageClient.
 */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
