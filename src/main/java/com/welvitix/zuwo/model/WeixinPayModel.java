package com.welvitix.zuwo.model;

/**
 * WeChat Pay parameters of a virtual-service purchase; here order_string is an object.
 */
public class WeixinPayModel {
    public OrderStringBean order_string;

    public static class OrderStringBean extends VipDetailModel.Order {
    }
}
