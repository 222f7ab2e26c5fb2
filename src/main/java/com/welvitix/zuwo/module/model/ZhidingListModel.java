/*
 * Public-field record for one service offer, with its prices kept as strings and a service_type
 * code. Its price options appear in two separate ZhidingModel lists, price_list and pricelist.
 */
package com.welvitix.zuwo.module.model;

import java.util.List;

public class ZhidingListModel {
    public String day;
    public int id;
    public String name;
    public String create_at;
    public String product_id;
    public String origin_price;
    public String vip_fee;
    public String price;
    public String detail;
    public List<ZhidingModel> price_list;
    public List<ZhidingModel> pricelist;
    public int service_type;
}
