/*
 * Forwards a click on a DeleteAppAdapter row to the adapter's AdapterListener, passing the
 * position captured at bind time; with no listener set the click does nothing.
 */
package app.adapter;

import android.view.View;

public final class DeleteAppClickListener implements View.OnClickListener{

    public final DeleteAppAdapter adapter;
    public final int position;

    public DeleteAppClickListener(DeleteAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.adapterListener != null){
            adapter.adapterListener.onItemClick(position);
        }
    }
}
