/*
 * Runnable that hands a list to one of two static dispatchApps methods, chosen by the constructor
 * that built it. The constructor taking the list first sets kind 1 and targets
 * StoreActivity.MOnAppListener. The one taking the listener first sets kind 0, and run() sends
 * every value other than 1 to MainActivity.MOnAppListener.
 */
package com.calrelia.activities;

import java.util.List;

import app.listeners.AppListener;

public final class ListRunDispatcher implements Runnable {

    public final int kind;
    public final List list;
    public final AppListener listener;

    public ListRunDispatcher(List list, StoreActivity.MOnAppListener mOnAppListener) {
        this.kind = 1;
        this.list = list;
        this.listener = mOnAppListener;
    }

    public ListRunDispatcher(MainActivity.MOnAppListener mOnAppListener, List list) {
        this.kind = 0;
        this.listener = mOnAppListener;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                MainActivity.MOnAppListener.dispatchApps(
                        (MainActivity.MOnAppListener) this.listener, this.list);
                break;
            case 1:
                StoreActivity.MOnAppListener.dispatchApps(this.list,
                        (StoreActivity.MOnAppListener) this.listener);
        }

    }
}
