package com.mob.secverify;

/** Stand-in for SecVerify's sign-in page callback (carrier sign-in, see SecVerify). */
public interface PageCallback {

    void pageCallback(int code, String desc);
}
