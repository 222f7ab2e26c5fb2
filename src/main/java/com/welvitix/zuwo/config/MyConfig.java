package com.welvitix.zuwo.config;

/**
 * App-wide settings: the last known position.
 */
public class MyConfig {
    public static String Lat;
    public static String Lon;
}
