package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

/** Stand-in for SecVerify's token callback (carrier sign-in, see SecVerify). */
public abstract class GetTokenCallback {

    public abstract void onComplete(VerifyResult result);

    public abstract void onFailure(VerifyException e);
}
