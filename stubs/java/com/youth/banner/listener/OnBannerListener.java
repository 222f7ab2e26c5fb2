/*
 * Stand-in for the youth Banner 1.4 library (com.youth.banner), which no registry we can reach
 * serves. Written from the app's callers: only the members they call.
 */
package com.youth.banner.listener;

/** Told which image of the banner was tapped (its index in the list given to setImages). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
