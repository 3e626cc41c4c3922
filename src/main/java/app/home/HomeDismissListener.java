/*
 * Runs when one of the home fragment's dialogs is dismissed: kind 0 clears uninstallDialog, kind 1
 * (the add-app prompt) sends UPDATE_APP_MAIN_BOTTOM, which reloads the app rows and clears
 * promptDialog, and shows the long-press tip again on the focused top tile, and any other kind
 * clears moreDialog.
 */
package app.home;

import android.content.DialogInterface;
import android.os.Bundle;

import com.calrelia.utils.MSG;
import com.rendara.utils.Utils;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final HomeFragment home;

    public HomeDismissListener(HomeFragment home, final int kind) {
        this.kind = kind;
        this.home = home;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        switch (this.kind) {
            case 0:
                home.uninstallDialog = null;
                break;
            case 1:
                Utils.sendMsg(home.handler, new Bundle(), MSG.UPDATE_APP_MAIN_BOTTOM);
                for (int i = 0; i < home.topAppViews.length; i++) {
                    if (home.topAppViews[i].isFocused()) {
                        home.topAppViews[i].setLongClickTipVisibility();
                    }
                }
                break;
            default:
                home.moreDialog = null;
                break;
        }
    }
}
