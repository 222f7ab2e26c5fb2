package com.welvitix.zuwo.model;

import java.io.Serializable;

/**
 * One selectable city: its id and Chinese name.
 */
public class CityModel implements Serializable {
    public String key;
    public String chinese_name;
}
