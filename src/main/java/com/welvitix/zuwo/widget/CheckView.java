/*
 * Two pieces of state decide the drawing: checked picks a filled or an outlined circle, and
 * checkedNum adds the number when one is set. setCheckedNum keeps both in step, while setChecked
 * changes only the fill, so a check without a number shows an empty filled circle.
 */
package com.welvitix.zuwo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round check mark of a picked photo, showing its order of selection. A number of
 * Integer.MIN_VALUE means not picked.
 */
public class CheckView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private int checkedNum = Integer.MIN_VALUE;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheckedNum(int num) {
        checkedNum = num;
        // Integer.MIN_VALUE unchecks; any other number, 0 included, checks.
        checked = num != Integer.MIN_VALUE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the smaller side, the stroke is r/8, and the circle is pulled in by that
        // stroke. A 48 px view gives r 24, stroke 3, circle radius 21 and text size 24.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(r / 8);
        paint.setColor(checked ? 0xFF2D8CF0 : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - r / 8, paint);
        if (checked && checkedNum != Integer.MIN_VALUE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(r);
            canvas.drawText(String.valueOf(checkedNum), getWidth() / 2f, getHeight() / 2f + r / 3, paint);
        }
    }
}
