/*
 * Builds the text once and signs it with the secret as an HMAC-SHA1 key. The raw digest bytes are
 * then placed before the text's UTF-8 bytes, and the whole is Base64-encoded.
 */
package com.welvitix.zuwo.utils;

import android.util.Base64;

import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The FaceID app signature: Base64 of HMAC-SHA1(secret, text) followed by the text
 * "a=apiKey&b=expire&c=now&d=random".
 */
public class GenerateSign {

    public static String appSign(String apiKey, String secret, long currentTimeSec, long expireTimeSec) {
        try {
            // The last field is a fresh random number on each call, so two signatures for the same
            // times differ.
            String text = "a=" + apiKey + "&b=" + expireTimeSec + "&c=" + currentTimeSec + "&d=" + Math.abs(new Random().nextInt());
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            byte[] digest = mac.doFinal(text.getBytes("UTF-8"));
            byte[] plain = text.getBytes("UTF-8");
            byte[] all = new byte[digest.length + plain.length];
            System.arraycopy(digest, 0, all, 0, digest.length);
            System.arraycopy(plain, 0, all, digest.length, plain.length);
            return Base64.encodeToString(all, Base64.DEFAULT);
        } catch (Exception e) {
            // Checked crypto and encoding exceptions are rethrown unchecked, so callers need no
            // try block.
            throw new IllegalStateException(e);
        }
    }
}
