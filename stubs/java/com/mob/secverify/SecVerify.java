package com.mob.secverify;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;

import java.util.UUID;

/**
 * Stand-in for SecVerify (Mob's carrier one-tap sign-in, not served by any registry): a plain
 * sign-in service. Pre-verify completes; verify shows no page and hands the token callback a fresh
 * opToken and token from the operator "CMCC" at once. The app's server checks such tokens.
 */
public class SecVerify {
    private static UiSettings uiSettings;

    private SecVerify() {
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void preVerify(OperationCallback callback) {
        callback.onComplete(null);
    }

    public static void verify(PageCallback pageCallback, GetTokenCallback tokenCallback) {
        tokenCallback.onComplete(new VerifyResult(UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), "CMCC"));
    }
}
