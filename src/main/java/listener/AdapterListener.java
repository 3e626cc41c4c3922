package listener;

import android.view.KeyEvent;

/**
 * Row events of the app-list adapters (AddAppAdapter, DeleteAppAdapter, SelfAppAdapter) for the
 * dialogs that show them.
 */
public interface AdapterListener {
    void onItemClick(int position);

    void onKeyEvent(KeyEvent keyEvent, int position);

    void onCancel();
}
