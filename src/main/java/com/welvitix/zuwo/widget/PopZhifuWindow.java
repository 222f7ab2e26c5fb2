/*
 * Inflates the pay-choice layout into a full-width popup with two choices. Each choice first
 * dismisses the popup, then calls the matching method of the callback, if one is set. The callback
 * can be set any time before a tap. showAtLocation(View) opens the popup at the bottom of the
 * parent's window with no offset.
 */
package com.welvitix.zuwo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvitix.zuwo.R;

/**
 * The pay choice as a bottom popup: WeChat Pay or Alipay; a choice calls the callback and closes.
 */
public class PopZhifuWindow extends PopupWindow {

    public interface OnVipPayCallBack {
        void onWxPay();

        void onAliPay();
    }

    private OnVipPayCallBack callBack;

    public PopZhifuWindow(Context context) {
        // The final true makes the popup focusable, so it takes touches and the back key while
        // shown.
        super(LayoutInflater.from(context).inflate(R.layout.layout_pay_choice, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup gets a background together with outside-touchable, so a tap outside closes it;
        // on older platform versions, outside taps do nothing without a background.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.txt_pay_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so anything the callback opens appears with this
                // popup already gone.
                dismiss();
                if (callBack != null) {
                    callBack.onWxPay();
                }
            }
        });
        getContentView().findViewById(R.id.txt_pay_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.onAliPay();
                }
            }
        });
    }

    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setVipPayCallBack(OnVipPayCallBack callBack) {
        this.callBack = callBack;
    }
}
