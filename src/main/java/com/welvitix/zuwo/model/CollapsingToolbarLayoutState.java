package com.welvitix.zuwo.model;

/**
 * State of a collapsing app bar.
 */
public enum CollapsingToolbarLayoutState {
    EXPANDED, COLLAPSED, INTERNEDIATE
}
