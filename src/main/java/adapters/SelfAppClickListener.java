/*
 * Forwards a click on a self-app row to the adapter's AdapterEventListener, passing the position
 * captured at binding, and does nothing when no listener is set.
 */
package adapters;

import android.view.View;

public final class SelfAppClickListener implements View.OnClickListener {

    public final int position;
    public final SelfAppAdapter adapter;
    public SelfAppClickListener(SelfAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(position);
    }
}
