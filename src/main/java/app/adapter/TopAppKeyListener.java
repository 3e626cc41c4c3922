/*
 * Drives D-pad moves on items of MainTopAppAdapter for HomeFragment. On key-down, down hands focus
 * to bottomAppRoot, and up hands it to the play button or the title buttons. Right switches to
 * fragment 1 on the item whose getItemPosition(app) equals getItemCount() - 1. The adapter's
 * keyListener must be a HomeFragment.HomeCallback, which gives access to the HomeFragment.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calrelia.datas.MAPP;
import com.rendara.utils.Utils;

import app.home.ChangeFocusTask;
import app.home.HomeFragment;
import app.home.ResetViewTask;

public final class TopAppKeyListener implements View.OnKeyListener{

    public final MainTopAppAdapter adapter;
    public final MAPP app;

    public TopAppKeyListener(MainTopAppAdapter adapter, MAPP app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) return false;
        MainTopAppAdapter.MainTopAppKeyListener listener = adapter.keyListener;
        if(listener != null){
            int position = adapter.getItemPosition(app);
            listener.onKey(position, v, keyCode, event);
            final HomeFragment.HomeCallback callback = (HomeFragment.HomeCallback) listener;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Hand focus from the top row down to the bottom row
                    Utils.changeViewFocus(callback.home.topAppRoot, false, false);
                    // Blocking the top row's descendants keeps focus from returning to it while
                    // the bottom row takes over.
                    callback.home.topAppRoot.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    Utils.changeViewFocus(callback.home.bottomAppRoot, true, false);
                    callback.home.bottomAppRoot.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                    // Posted so ResetViewTask runs after this key event finishes.
                    callback.home.bottomAppRoot.post(new ResetViewTask(callback));
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    Utils.changeViewFocus(callback.home.topAppRoot, false, false);
                    callback.home.topAppRoot.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    // Prefer the play button when shown, otherwise the title buttons
                    if(callback.home.playButton.getVisibility() == View.VISIBLE){
                        Utils.changeViewFocus(callback.home.playButton,true,true);
                    }
                    else {
                        // The title buttons' descendants must be allowed focus before focus moves
                        // there and ChangeFocusTask is posted.
                        callback.home.titleBtnRoot.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        Utils.changeViewFocus(callback.home.titleBtnRoot,true,false);
                        callback.home.titleBtnRoot.post(new ChangeFocusTask(callback));
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(position == callback.home.topAdapter.getItemCount() - 1){
                        callback.home.mainActivity.switchToFragment(1);
                        // Stores topAppRv as HomeFragment's focusedView as the fragment switches.
                        callback.home.focusedView = callback.home.topAppRv;
                    }
                    break;
            }
        }

        // Up and down are always consumed, even with no key listener, so default focus search
        // never moves vertically from this row. Right is consumed only on the item whose
        // getItemPosition(app) equals getItemCount() - 1. Every other key returns false, as do all
        // key-up events.
        return (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && adapter.getItemPosition(app) == adapter.getItemCount() - 1) ||
        (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
    }
}
