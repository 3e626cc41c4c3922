package com.rendara.utils;

/**
 * The kinds of row event an adapter hands to its OnAdapterItemListener instances.
 */
public enum RecyclerViewAdapterItemEvent {
    KEYCODE, SELECTED, CLICK, LONG_CLICK
}
