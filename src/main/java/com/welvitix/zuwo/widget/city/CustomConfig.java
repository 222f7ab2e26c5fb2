package com.welvitix.zuwo.widget.city;

/**
 * Settings of the city picker; PRO is the one-wheel (province) picker.
 */
public class CustomConfig {

    public enum WheelType {
        PRO
    }
}
