/*
 * Turns the config's YueYouAge list into a list of names for a DropdownPickerDialog and shows the
 * dialog. When the user picks, it maps the picked index back to the YueYouAge at that position for
 * the listener. setCustomBottomConfig must come before showCityPicker, which reads config with no
 * null check.
 */
package com.welvitix.zuwo.widget.city;

import android.content.Context;

import com.welvitix.zuwo.model.YueYouBaseModel;
import com.welvitix.zuwo.widget.DropdownPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one YueYouAge of its config's list in a DropdownPickerDialog.
 */
public class CustomBottomPicker {

    private final Context context;
    private CustomBottomConfig config;
    private OnCustomCityPickerItemClickListener listener;

    public CustomBottomPicker(Context context) {
        this.context = context;
    }

    public void setCustomBottomConfig(CustomBottomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // A null list becomes empty, and then the dialog never calls back, since its OK handler
        // needs at least one entry. The callback keeps this list, so positions refer to it as it
        // was when shown.
        final List<YueYouBaseModel.YueYouAge> items = config.data == null ? new ArrayList<YueYouBaseModel.YueYouAge>() : config.data;
        List<String> names = new ArrayList<>();
        for (YueYouBaseModel.YueYouAge item : items) {
            // Names are added in the list's order, so a wheel index equals an index into items.
            names.add(item.name);
        }
        DropdownPickerDialog dialog = new DropdownPickerDialog(context);
        dialog.setTitle(config.title);
        dialog.setData(names);
        dialog.setListener(new DropdownPickerDialog.OnListener() {
            @Override
            public void onCallBack(int position, String content) {
                if (listener != null) {
                    // position is a wheel value in 0..size-1, so items.get(position) is the entry
                    // whose name was picked.
                    listener.onSelected(items.get(position));
                }
            }
        });
        dialog.show();
    }
}
