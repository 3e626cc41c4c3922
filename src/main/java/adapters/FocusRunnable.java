package adapters;

/**
 * When run, gives focus to the item at adapter position 0 of an AddAppAdapter's RecyclerView, and
 * does nothing if that holder is not laid out.
 */
public final class FocusRunnable implements Runnable {

    public final AddAppAdapter adapter;
    public final int position;
    public FocusRunnable(AddAppAdapter addAppAdapter) {
        this.adapter = addAppAdapter;
        this.position = 0;
    }

    @Override
    public void run() {
        AddAppAdapter.AddAppViewHolder hd = (AddAppAdapter.AddAppViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(position);
        if (hd != null) hd.setFocused(true);
    }
}
