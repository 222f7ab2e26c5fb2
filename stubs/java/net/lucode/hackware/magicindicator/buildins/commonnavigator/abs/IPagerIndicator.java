/*
 * Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), which no registry we can
 * reach serves. Written from the app's callers (MessageFragment and its tab title view): only the
 * members they call.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** The mark under the current tab (a View laid over the titles). */
public interface IPagerIndicator {
    /** The title views, in order, whose places the mark follows. */
    void setTitleViews(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
