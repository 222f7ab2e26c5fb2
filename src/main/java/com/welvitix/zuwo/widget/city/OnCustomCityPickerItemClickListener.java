package com.welvitix.zuwo.widget.city;

import com.welvitix.zuwo.model.YueYouBaseModel;

/**
 * The choice of a CustomBottomPicker.
 */
public interface OnCustomCityPickerItemClickListener {
    void onSelected(YueYouBaseModel.YueYouAge item);
}
