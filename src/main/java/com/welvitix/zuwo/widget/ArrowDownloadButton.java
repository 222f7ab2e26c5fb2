/*
 * Stores only the progress value and whether the text is on. Each setter stores its value and
 * calls invalidate, and onDraw works everything else out from the current size. startAnimating
 * turns the percentage on from 0, setProgress moves the ring, and reset clears both.
 */
package com.welvitix.zuwo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download progress of the update dialog: a ring that fills with the progress (0-100) and the
 * percentage in the middle.
 */
public class ArrowDownloadButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;
    private boolean animating;

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void startAnimating() {
        animating = true;
        progress = 0;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void reset() {
        animating = false;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width, and the ring is inset by it so the stroke stays
        // inside the view.
        float stroke = getWidth() / 12f;
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawOval(ring, paint);
        paint.setColor(0xFF2D8CF0);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90 degrees, a
        // quarter ring.
        canvas.drawArc(ring, -90, 360 * progress / 100f, false, paint);
        if (animating) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(getHeight() / 5f);
            // Adds a third of the text size to the baseline to bring the digits near the vertical
            // centre. The value is cut to a whole number.
            canvas.drawText((int) progress + "%", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
        }
    }
}
