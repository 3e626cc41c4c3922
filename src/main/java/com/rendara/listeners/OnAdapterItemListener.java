package com.rendara.listeners;

import android.view.KeyEvent;
import android.view.View;

/**
 * Receives the events of a list row: its view and its adapter position.
 */
public interface OnAdapterItemListener {
    void onItemClick(View view, int position);

    void onItemSelected(View view, int position);

    void onItemKeyCode(View view, int keyCode, KeyEvent event, int position);

    void onItemLongClick(View view, int position);
}
