/*
 * Passes a click on a SelfAppAdapter row to the adapter's AdapterListener, using the position
 * fixed at bind time; without a listener the click is ignored.
 */
package app.adapter;

import android.view.View;

public final class SelfAppClickListener implements View.OnClickListener{

    public final SelfAppAdapter adapter;
    public final int position;

    public SelfAppClickListener(SelfAppAdapter adapter,int position) {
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
