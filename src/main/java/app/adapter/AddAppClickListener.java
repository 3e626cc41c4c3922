/*
 * Forwards a click on an AddAppAdapter row to the adapter's AdapterListener, passing the position
 * captured at bind time; with no listener set the click does nothing.
 */
package app.adapter;

import android.view.View;

public final class AddAppClickListener implements View.OnClickListener{

    public final AddAppAdapter adapter;
    public final int position;

    public AddAppClickListener(AddAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.adapterListener != null){
            int defaultPosition = AddAppAdapter.defaultPosition;
            adapter.adapterListener.onItemClick(position);
        }
    }
}
