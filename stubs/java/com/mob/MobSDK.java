package com.mob;

/**
 * Stand-in for MobSDK (Mob's carrier one-tap sign-in platform, not served by any registry): a plain
 * sign-in service. Handing in the privacy-policy answer completes at once.
 */
public class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
