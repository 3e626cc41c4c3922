/*
 * Handles D-pad presses on items of MainAppAdapter, the row HomeFragment calls bottomAppRoot.
 * Key-up events pass through untouched. On key-down, up moves focus into the top row, and right
 * switches the activity to fragment 1 when the item's getItemPosition(app) equals
 * getItemCount() - 1.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calrelia.datas.MAPP;
import com.rendara.utils.Utils;

import app.home.HomeFragment;
import app.home.PlayerEventListener;
import app.home.ScrollRunnable;

public final class AppKeyListener implements View.OnKeyListener{

    public final MainAppAdapter adapter;
    public final MAPP app;

    public AppKeyListener(MainAppAdapter adapter,MAPP app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) return false;
        MainAppAdapter.MainAppKeyListener listener = adapter.keyListener;
        if(listener != null){
            int position = adapter.getItemPosition(app);
            // The adapter's key listener must be a PlayerEventListener, whose host is the
            // HomeFragment being driven; any other type makes this cast throw.
            final PlayerEventListener callback = (PlayerEventListener) listener;
            HomeFragment home = callback.host;
            switch (keyCode){
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Hand focus from the bottom row over to the top row
                    Utils.changeViewFocus(home.bottomAppRoot,false,false);
                    // Blocking descendants keeps focus search from landing back on a bottom-row
                    // item while the top row takes over.
                    home.bottomAppRoot.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    Utils.changeViewFocus(home.topAppRoot,true,false);
                    home.topAppRoot.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                    // Posted so ScrollRunnable runs after this key event and the focus changes
                    // above are done.
                    home.topAppRoot.post(new ScrollRunnable(home));
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(position == home.bottomAdapter.getItemCount() - 1){
                        home.mainActivity.switchToFragment(1);
                    }
                    break;
            }
        }
        // Only right on the matching item is consumed, for example when getItemCount() returns 5 and
        // getItemPosition(app) returns 4. Up and every other key return false, so later handlers
        // still see them. This check runs even when no key listener is set.
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && adapter.getItemPosition(app) == adapter.getItemCount() - 1;
    }
}
