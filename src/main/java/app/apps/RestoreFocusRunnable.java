/*
 * Posted by SettingsFragment to run focus work later on the main thread. Mode 0 turns on focus
 * mode and adjusts focus on the root and the screen projection tile; any other mode refocuses the
 * remembered tile.
 */
package app.apps;

import com.rendara.utils.Utils;

public final class RestoreFocusRunnable implements Runnable {
    public final int mode;
    public final SettingsFragment owner;

    public RestoreFocusRunnable(SettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.setFocusMode(true);
                Utils.changeViewFocus(owner.rootView, true, false);
                Utils.changeViewFocus(owner.screenProjectionButton, true, true);
                break;
            default:
                this.owner.focusedView.requestFocus();
                break;
        }
    }
}
