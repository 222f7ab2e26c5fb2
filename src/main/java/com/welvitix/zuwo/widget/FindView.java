/*
 * Rebuilds its children on each initImg call as rows of up to three ImageViews, each an
 * equal-weight third of a fixed-height row, and loads each URL into its image through ImageUtils.
 */
package com.welvitix.zuwo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvitix.zuwo.utils.ImageUtils;

import java.util.List;

/**
 * The pictures of a post, three to a row; a tap anywhere on it is the view's own click.
 */
public class FindView extends LinearLayout {

    public FindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initImg(Context context, List<String> urls) {
        removeAllViews();
        // Converts 100 dp and 3 dp to pixels: at density 2, side is 200 px and gap is 6 px.
        int side = (int) (100 * getResources().getDisplayMetrics().density);
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // A new row starts at indices 0, 3, 6 and so on; index 0 always starts one, so row is
            // set before use whenever urls is not empty.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, side));
            }
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(gap, gap, gap, gap);
            row.addView(image, params);
            ImageUtils.loadImage(context, urls.get(i), image);
        }
        // Pads the last row with blank weighted views so its images keep a third of the width
        // each. Four URLs leave 1, so i runs through 1 and 2 and adds two blanks. A multiple of
        // three, or an empty list, gives 0 and adds none.
        for (int i = urls.size() % 3; i > 0 && i < 3; i++) {
            row.addView(new ImageView(context), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
