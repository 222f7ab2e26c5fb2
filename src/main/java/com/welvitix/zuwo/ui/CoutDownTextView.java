/*
 * Keeps one CountDownTimer as the only state that tells running from idle: null means idle, and
 * every way back to idle goes through stop. While the timer runs, the view is disabled and the
 * click listener also checks the timer, so a second code request can't start during the count.
 */
package com.welvitix.zuwo.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The "get code" button: a tap while idle calls {@link OnClick#onClick()}; {@link #onRequest()}
 * (the code was sent) counts 60 s down in its text, then it gives back its label.
 */
public class CoutDownTextView extends TextView {

    public interface OnClick {
        void onClick();
    }

    private OnClick onClick;
    private CountDownTimer timer;
    private CharSequence label;

    public CoutDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer == null && onClick != null) {
                    onClick.onClick();
                }
            }
        });
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void onRequest() {
        if (timer != null) {
            return;
        }
        // Saves the idle text so that stop can put it back after the seconds have replaced it.
        label = getText();
        setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 59,990 ms left, (59990 + 999) / 1000 = 60,
                // shown as "60s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stop();
            }
        }.start();
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(label);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a running countdown so it doesn't keep ticking on a view that has left the
        // window.
        stop();
        super.onDetachedFromWindow();
    }
}
