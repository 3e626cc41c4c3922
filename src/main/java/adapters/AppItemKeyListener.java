/*
 * Handles key presses on an app item. On DPAD right it either asks the fragment host to switch to
 * fragment 1 when the item is last, or smooth-scrolls the list to the next item. Key-up events
 * pass through unconsumed.
 */
package adapters;

import android.view.KeyEvent;
import android.view.View;

import home.AppsFragment;
import home.AppsItemKeyHandler;

import com.calrelia.datas.MAPP;

public final class AppItemKeyListener implements View.OnKeyListener {

    public final MAPP app;
    public final AppItemAdapter adapter;
    public AppItemKeyListener(AppItemAdapter appItemAdapter, MAPP app) {
        this.adapter = appItemAdapter;
        this.app = app;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only down and repeat actions go on, so a single press acts once.
        if (event.getAction() == KeyEvent.ACTION_UP) return false;

        AppItemAdapter.ItemKeyListener itemKeyListener = adapter.itemKeyListener;
        if (itemKeyListener != null) {
            // The position is found through positionOf at key time, because items may have moved
            // since binding.
            int position = adapter.positionOf(app);
            // The registered listener must be an AppsItemKeyHandler, or this cast throws
            // ClassCastException.
            AppsFragment fragment = ((AppsItemKeyHandler) itemKeyListener).fragment;
            // Right on the last app moves to the next page, otherwise scroll to the next app
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (position == fragment.appAdapter.getItemCount() - 1) {
                    fragment.fragmentHost.switchToFragment(1);
                } else {
                    fragment.appListView.smoothScrollToPosition(position + 1);
                }
            }
        }

        // Consumes only DPAD right on the last item; for example, with 5 items, position 4 returns
        // true. This holds even when no itemKeyListener is set. Every other key returns false, so
        // default focus movement still happens.
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && adapter.positionOf(app) == adapter.getItemCount() - 1;
    }
}
