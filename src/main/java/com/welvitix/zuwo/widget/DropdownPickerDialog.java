/*
 * Shows a NumberPicker wheel over a string array in a dialog pinned to the bottom of the screen at
 * full width. setData fills the wheel, and setVal moves it. OK dismisses the dialog and passes the
 * wheel's value, with the array entry at that index, to the listener. Cancel only dismisses. The
 * array and the wheel's range must stay in step, because the OK handler indexes the array with the
 * picker's value.
 */
package com.welvitix.zuwo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.welvitix.zuwo.R;

import java.util.List;

/**
 * A bottom dialog with one wheel of choices; OK calls the listener with the index and the text
 * of the choice.
 */
public class DropdownPickerDialog extends Dialog {

    public interface OnListener {
        void onCallBack(int position, String content);
    }

    private final NumberPicker picker;
    /**
     * Starts empty, so an OK before any setData calls nothing back, because the length check
     * fails.
     */
    private String[] data = new String[0];
    private OnListener listener;

    public DropdownPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_dropdown_picker);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        picker = findViewById(R.id.picker);
        // With wrapping off, the wheel stops at its first and last entries.
        picker.setWrapSelectorWheel(false);
        findViewById(R.id.txt_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The length check covers an empty list: setData with no entries still leaves the
                // range at 0..0, so getValue gives 0 and data[0] would fail.
                if (listener != null && data.length > 0) {
                    listener.onCallBack(picker.getValue(), data[picker.getValue()]);
                }
            }
        });
        findViewById(R.id.txt_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(String[] data) {
        this.data = data;
        // Clears the displayed values before the range changes, so changing min and max never
        // indexes the previous, possibly shorter, array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Three entries give 0..2. No entries give 0..0 with no displayed values, so the wheel
        // shows the number 0.
        picker.setMaxValue(Math.max(0, data.length - 1));
        picker.setDisplayedValues(data.length > 0 ? data : null);
    }

    public void setData(List<String> data) {
        setData(data.toArray(new String[0]));
    }

    public void setVal(int position) {
        // The position should lie in the range setData set; with wrapping off, NumberPicker clamps
        // a value outside it.
        picker.setValue(position);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }
}
