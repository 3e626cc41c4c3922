/*
 * Forwards a click on an add-app item to the adapter's AdapterEventListener, passing the position
 * captured at binding, and does nothing when no listener is registered.
 */
package adapters;

import android.view.View;

public final class AddAppClickListener implements View.OnClickListener {

    public final int position;
    public final AddAppAdapter adapter;
    public AddAppClickListener(AddAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(position);
    }
}
