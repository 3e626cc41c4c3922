/*
 * When run, focuses the SelfAppAdapter row at position 0 if its holder is laid out, and otherwise
 * does nothing. The adapter must already be attached, since its recyclerView is read without a
 * check.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class SelfAppFocusRunnable implements Runnable{

    public final SelfAppAdapter adapter;
    public final int position;

    public SelfAppFocusRunnable(SelfAppAdapter adapter) {
        this.adapter = adapter;
        this.position = 0;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder vh = adapter.recyclerView.findViewHolderForAdapterPosition(position);
        SelfAppAdapter.SelfAppHolder holder = (SelfAppAdapter.SelfAppHolder) vh;
        if(holder != null){
            holder.setFocused(true);
        }
    }
}
