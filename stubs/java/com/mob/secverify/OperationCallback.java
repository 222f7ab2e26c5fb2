package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

/** Stand-in for SecVerify's operation callback (carrier sign-in, see SecVerify). */
public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
