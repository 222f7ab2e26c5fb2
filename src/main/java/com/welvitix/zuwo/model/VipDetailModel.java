package com.welvitix.zuwo.model;

/**
 * A created payment order: the Alipay order string or the WeChat Pay parameters.
 */
public class VipDetailModel {
    public String order_string;
    public Order order_data;

    public static class Order {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
