/*
 * When run, focuses the row at adapter position 0 of a SelfAppAdapter's RecyclerView, and skips it
 * if that holder is not laid out; the adapter must already be attached.
 */
package adapters;

public final class SelfAppFocusRunnable implements Runnable {

    public final SelfAppAdapter adapter;
    public final int position;
    public SelfAppFocusRunnable(SelfAppAdapter selfAppAdapter) {
        this.adapter = selfAppAdapter;
        this.position = 0;
    }

    @Override
    public void run() {
        SelfAppAdapter.SelfAppViewHolder hd = (SelfAppAdapter.SelfAppViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(position);
        if (hd != null) hd.setFocused(true);
    }
}
