/*
 * Stand-in for the youth Banner 1.4 library (com.youth.banner), which no registry we can reach
 * serves. Written from the app's callers (the app's GlideImageLoader): only the members they call.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (whatever was given to Banner.setImages) into an ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
