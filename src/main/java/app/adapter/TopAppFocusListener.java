/*
 * When an item of MainTopAppAdapter gains focus, records HomeFragment's topAppRoot as its
 * focusedView; losing focus does nothing. The adapter's focusListener must be a
 * HomeFragment.TopAppFocusCallback or the cast throws, and with no listener nothing happens.
 */
package app.adapter;

import android.view.View;

import com.calrelia.datas.MAPP;

import app.home.HomeFragment;

public final class TopAppFocusListener implements View.OnFocusChangeListener{
    public final MainTopAppAdapter adapter;
    public final MAPP app;

    public TopAppFocusListener(MainTopAppAdapter adapter, MAPP app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MainTopAppAdapter.MainTopAppFocusListener listener = adapter.focusListener;
        if(listener != null){
            int objectPosition = adapter.getItemPosition(app);
            listener.onFocus(objectPosition, v, hasFocus);
            final HomeFragment.TopAppFocusCallback callback = (HomeFragment.TopAppFocusCallback) listener;
            if(hasFocus){
                callback.home.focusedView = callback.home.topAppRoot;
            }
        }
    }
}
