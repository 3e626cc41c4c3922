/*
 * Forwards a click or a key on an AddAppAdapter row to the adapter's AdapterListener, passing the
 * position captured at bind time; with no listener set the click does nothing. Keys are never
 * consumed.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.View;

public final class AddAppClickListener implements View.OnClickListener, View.OnKeyListener{

    public final AddAppAdapter adapter;
    public final int position;

    public AddAppClickListener(AddAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.adapterListener != null){
            adapter.adapterListener.onItemClick(position);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(adapter.adapterListener != null){
            adapter.adapterListener.onKeyEvent(event, position);
        }
        return false;
    }
}
