/*
 * Event object carrying a single flag, isRefresh, which its constructor sets.
 */
package com.welvitix.zuwo.module.model;

public class EventFindRefresh {
    public boolean isRefresh;

    public EventFindRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
