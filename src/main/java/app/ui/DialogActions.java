/*
 * Dialog button actions shared by the pages.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogActions {
    /**
     * Closes the dialog whose button was pressed.
     */
    public static final DialogInterface.OnClickListener DISMISS_LISTENER = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
}
