package com.welvitix.zuwo.api.model;

/**
 * An upload or IM token (`/im/` gives the user's IM password here).
 */
public class QiNiuModel {
    public String token;
}
