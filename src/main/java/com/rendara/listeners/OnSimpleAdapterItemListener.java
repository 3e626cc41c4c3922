package com.rendara.listeners;

import android.view.KeyEvent;
import android.view.View;

/**
 * OnAdapterItemListener that ignores every event; subclasses override the ones they need.
 */
public class OnSimpleAdapterItemListener implements OnAdapterItemListener {
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemSelected(View view, int position) {
    }

    @Override
    public void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
