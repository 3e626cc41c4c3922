/*
 * When run, focuses the AddAppAdapter row at defaultPosition, or at the position given, which is
 * fixed at construction. The adapter must already be attached to its RecyclerView. If that row is
 * not laid out, nothing happens.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class AddAppScrollFocusRunnable implements Runnable{

    public final AddAppAdapter adapter;
    public final int position;

    public AddAppScrollFocusRunnable(AddAppAdapter adapter) {
        this.adapter = adapter;
        this.position = AddAppAdapter.defaultPosition;
    }

    public AddAppScrollFocusRunnable(AddAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder vh = adapter.recyclerView.findViewHolderForAdapterPosition(position);
        AddAppAdapter.AddAppHolder holder = (AddAppAdapter.AddAppHolder) vh;
        if(holder != null){
            holder.setFocused(true);
        }
    }
}
