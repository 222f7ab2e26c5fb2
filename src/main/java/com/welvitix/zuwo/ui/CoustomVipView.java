package com.welvitix.zuwo.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.welvitix.zuwo.module.model.ZhidingModel;

/**
 * One VIP price card: name, price and days of a ZhidingModel; highlighted when selected.
 */
public class CoustomVipView extends CoustomZhidingView {

    public CoustomVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@code index} is the card's place in the price list.
     */
    public void setModel(ZhidingModel model, int index) {
        setModel(model);
    }
}
