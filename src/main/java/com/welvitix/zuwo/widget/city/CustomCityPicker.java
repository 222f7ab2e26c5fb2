package com.welvitix.zuwo.widget.city;

import android.content.Context;

/**
 * The city picker of the publish screen; the cities are chosen in SearchCityActivity, so it shows
 * nothing of its own.
 */
public class CustomCityPicker {

    public CustomCityPicker(Context context) {
    }
}
