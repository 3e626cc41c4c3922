/*
 * Routes a dialog dismissal to a static handler chosen by kind. Kind 0 goes to
 * MainActivity.dispatchAddAppDismiss and any other value goes to
 * StoreActivity.onAddAppDialogDismissed. The stored activity must be the matching subclass, or the
 * cast in onDismiss throws ClassCastException.
 */
package com.calrelia.activities;

import android.content.DialogInterface;

public final class DismissDispatcher
        implements DialogInterface.OnDismissListener {

    public final PayLoginActPageEx activity;
    public final int kind;

    public DismissDispatcher(PayLoginActPageEx activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                MainActivity.dispatchAddAppDismiss((MainActivity) this.activity, dialog);
                return;
            default:
                StoreActivity.onAddAppDialogDismissed((StoreActivity) this.activity, dialog);
        }
    }

}
