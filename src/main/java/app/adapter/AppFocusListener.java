/*
 * When an item of MainAppAdapter gains focus, records HomeFragment's bottomAppRv as its
 * focusedView; losing focus changes nothing. It acts only when the adapter has a focus listener,
 * and that listener must be a HomeFragment.MainAppFocusCallback or the cast throws.
 */
package app.adapter;

import android.view.View;

import com.calrelia.datas.MAPP;

import app.home.HomeFragment;

public final class AppFocusListener implements View.OnFocusChangeListener{
    public final MainAppAdapter adapter;
    public final MAPP app;

    public AppFocusListener(MainAppAdapter adapter,MAPP app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MainAppAdapter.MainAppFocusListener listener = adapter.focusListener;
        if(listener != null){
            int objectPosition = adapter.getItemPosition(app);
            listener.onFocus(objectPosition, v, hasFocus);
            final HomeFragment.MainAppFocusCallback callback = (HomeFragment.MainAppFocusCallback) listener;
            if(hasFocus){
                callback.home.focusedView = callback.home.bottomAppRv;
            }
        }
    }
}
