/*
 * Builds the card in code as a vertical, centred stack of three text lines and fills them from
 * either model type through one shared formatter. The selected look is kept apart from the text
 * and is set through setSelect.
 */
package com.welvitix.zuwo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.model.ZhidingListModel;
import com.welvitix.zuwo.module.model.ZhidingModel;

/**
 * One pin-to-top price card: name, price and days; highlighted when selected.
 */
public class CoustomZhidingView extends LinearLayout {

    final TextView txtName;
    final TextView txtPrice;
    final TextView txtDays;

    public CoustomZhidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added top to bottom as name, price and days, so the order of the three
        // calls below fixes the card's layout.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        txtName = addText(14);
        txtPrice = addText(20);
        txtDays = addText(12);
        // Every card starts in the unselected colour, so it never appears without a background.
        setSelect(false);
    }

    private TextView addText(float size) {
        TextView text = new TextView(getContext());
        text.setTextSize(size);
        text.setGravity(Gravity.CENTER);
        addView(text);
        return text;
    }

    public void setSelect(boolean select) {
        setSelected(select);
        setBackgroundColor(getResources().getColor(select ? R.color.card_selected : R.color.card_normal));
    }

    public void setModel(ZhidingModel model) {
        // Prefers days and uses day only when days is null.
        show(model.name, model.price, model.days != null ? model.days : model.day);
    }

    public void setData(ZhidingListModel model) {
        show(model.name, model.price, model.day);
    }

    private void show(String name, String price, String days) {
        txtName.setText(name);
        // A null price or day count blanks its line rather than showing a bare sign or suffix. For
        // example, price "30" shows as "¥30".
        txtPrice.setText(price == null ? "" : "¥" + price);
        txtDays.setText(days == null ? "" : days + "天");
    }
}
