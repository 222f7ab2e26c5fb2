/*
 * Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), which no registry we can
 * reach serves. Written from the app's callers (MessageFragment and its tab title view): only the
 * members they call.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title (a View), told when its page becomes or stops being the current one, and how far
 * the pager has scrolled off its page (leave) or onto it (enter), 0 to 1.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
