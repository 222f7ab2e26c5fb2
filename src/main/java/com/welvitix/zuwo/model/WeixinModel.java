package com.welvitix.zuwo.model;

/**
 * A page of WeChat cards; nothing reads a field of it.
 */
public class WeixinModel {
}
