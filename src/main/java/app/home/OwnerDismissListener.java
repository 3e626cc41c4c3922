/*
 * Clears the settings fragment's reference to a dialog once it is dismissed: kind 0 clears
 * moreDialog and any other kind clears uninstallDialog, so later app-list updates skip closed
 * dialogs.
 */
package app.home;

import android.content.DialogInterface;

public final class OwnerDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final SettingsFragment owner;

    public OwnerDismissListener(SettingsFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        if (this.kind == 0) {
            owner.moreDialog = null;
        } else {
            owner.uninstallDialog = null;
        }
    }
}
