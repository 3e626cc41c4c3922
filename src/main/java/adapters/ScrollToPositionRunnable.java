package adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.rendara.utils.Utils;

/**
 * Posted after RecommendAdapter's list scrolled to position: focuses that row. A row still not
 * laid out is tried again on the next frame, at most retries times.
 */
public final class ScrollToPositionRunnable implements Runnable {

    public final RecommendAdapter adapter;
    public final int position;
    public final int retries;

    public ScrollToPositionRunnable(RecommendAdapter adapter, int position, int retries) {
        this.adapter = adapter;
        this.position = position;
        this.retries = retries;
    }

    @Override
    public void run() {
        RecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            Utils.changeViewFocus(holder.itemView, true, true);
        } else if (retries > 0) {
            recyclerView.post(new ScrollToPositionRunnable(adapter, position, retries - 1));
        }
    }
}
