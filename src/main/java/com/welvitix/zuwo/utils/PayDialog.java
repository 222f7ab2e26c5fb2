/*
 * Sets up its layout and window in the constructor and shows itself there. The callback is
 * therefore attached afterwards, by chaining setOnPayCallBack on the new dialog.
 */
package com.welvitix.zuwo.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.welvitix.zuwo.R;

/**
 * The pay choice as a bottom dialog, shown when made. The choice is the server's pay_type:
 * 1 WeChat Pay, 2 Alipay.
 */
public class PayDialog extends Dialog {

    public interface OnPayCallBack {
        void payStatus(int payType);
    }

    private OnPayCallBack callBack;

    public PayDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_pay_choice);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Pins the window to the bottom edge at full width, with its height sized to the
            // layout.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        choice(R.id.txt_pay_wx, 1);
        choice(R.id.txt_pay_ali, 2);
        show();
    }

    private void choice(int id, final int payType) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the choice. A tap made before a callback is set
                // only closes the dialog.
                dismiss();
                if (callBack != null) {
                    callBack.payStatus(payType);
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public PayDialog setOnPayCallBack(OnPayCallBack callBack) {
        this.callBack = callBack;
        return this;
    }
}
