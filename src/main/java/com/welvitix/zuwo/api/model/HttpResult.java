package com.welvitix.zuwo.api.model;

/**
 * The server's envelope: code 0 is success, msg a message, data the body.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSucc() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
