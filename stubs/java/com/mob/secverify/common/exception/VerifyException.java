package com.mob.secverify.common.exception;

/** Stand-in for SecVerify's failure (carrier sign-in, see com.mob.secverify.SecVerify). */
public class VerifyException extends Exception {

    public VerifyException(String message) {
        super(message);
    }
}
