/*
 * Public-field price option holding a name, days and day, a product id and a price.
 */
package com.welvitix.zuwo.module.model;

public class ZhidingModel {
    public String name;
    public String days;
    public String day;
    public String product_id;
    public String price;

    @Override
    public String toString() {
        return "ZhidingModel{" +
                "name='" + name + '\'' +
                ", days='" + days + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
