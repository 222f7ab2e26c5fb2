/*
 * Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), which no registry we can
 * reach serves. Written from the app's callers (MessageFragment and its tab title view): only the
 * members they call.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a CommonNavigator's titles and its indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
