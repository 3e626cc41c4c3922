/*
 * Shows TitleData entries as image cards with titles, loading each image with Glide from the
 * current data host. It forwards click, focus, key and long-click events on the cards to
 * registered OnAdapterItemListener observers. The four listener objects are created once and
 * shared by every item view. Each one calls the static dispatchEvent, which gets the view's
 * adapter position from the RecyclerView given to the constructor. It then calls the matching
 * callback on every observer in the order they were registered.
 */
package adapters;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrelia.x4.R;
import com.rendara.listeners.OnAdapterItemListener;
import com.rendara.utils.HostUtil;
import com.rendara.utils.MLog;
import com.rendara.utils.RecyclerViewAdapterItemEvent;
import com.voiceprj.db.datas.TitleData;

import java.util.ArrayList;

public final class RecommendAdapter extends RecyclerView.Adapter {

    public static final int defaultPosition = 0;
    public int lastPosition;
    public RecyclerView recyclerView;
    /**
     * Raw list; onBindViewHolder casts each entry to TitleData, so an entry of any other type
     * throws ClassCastException.
     */
    public ArrayList items = new ArrayList();
    /**
     * Holds OnAdapterItemListener observers, with duplicates kept out by addAdapterItemListener.
     */
    public ArrayList listeners = new ArrayList();
    public ClickListener clickListener = new ClickListener(this);
    public FocusChangeListener focusListener = new FocusChangeListener(this);
    public KeyListener keyListener = new KeyListener(this);
    public LongClickListener longClickListener = new LongClickListener(this);

    /**
     * Unlike the other adapters, the RecyclerView comes from the constructor, and dispatchEvent
     * relies on it being non-null.
     */
    public RecommendAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        TitleData data = (TitleData) items.get(position);

        // A null entry leaves the recycled holder's previous title and image in place.
        if (data != null) {
            itemViewHolder.title.setText(data.getSrcText());
            // Used when getImg is null or empty. Otherwise the data host and the image path are
            // joined with no separator, so one of them must carry the slash.
            String imgPath = "http://www.baidu.com/unknown.jpg";
            if (!TextUtils.isEmpty(data.getImg())) {
                imgPath = String.format("%s%s", HostUtil.Ins().getCurDataHost(), data.getImg());
            }
            // The linkvod drawable is shown while loading and again if the load fails.
            Glide.with(itemViewHolder.image.getContext()).load(imgPath).placeholder(R.drawable.linkvod).error(R.drawable.linkvod).into(itemViewHolder.image);
        }

        itemViewHolder.itemView.setOnClickListener(clickListener);
        itemViewHolder.itemView.setOnFocusChangeListener(focusListener);
        itemViewHolder.itemView.setOnKeyListener(keyListener);
        itemViewHolder.itemView.setOnLongClickListener(longClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recom_img_vertical_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void addAdapterItemListener(OnAdapterItemListener listener) {
        if (listener == null || listeners == null) return;

        // indexOf compares with equals, so adding an observer that is already present does
        // nothing.
        if (listeners.indexOf(listener) < 0) listeners.add(listener);
    }

    public void delAdapterItemListener(OnAdapterItemListener listener) {
        if (listener == null || listeners == null) return;

        // remove(Object) drops the first equal entry, and there is at most one because additions
        // are deduplicated.
        if (listeners.indexOf(listener) >= 0) listeners.remove(listener);
    }

    /**
     * size is read once before the loop, so an observer added during a dispatch is not called for
     * that event. The position is -1 (RecyclerView.NO_POSITION) when the view is not bound.
     * keyCode and event carry meaning only for KEYCODE; the other events pass -1 and null.
     */
    public static void dispatchEvent(RecommendAdapter recommendAdapter, RecyclerViewAdapterItemEvent selected, View view, KeyEvent event, int keyCode) {
        int size = recommendAdapter.listeners == null ? 0 : recommendAdapter.listeners.size();

        for (int i = 0; i < size; i++) {
            OnAdapterItemListener listener = (OnAdapterItemListener) recommendAdapter.listeners.get(i);
            int position = recommendAdapter.recyclerView.getChildAdapterPosition(view);
            switch (selected) {
                case KEYCODE:
                    listener.onItemKeyCode(view, keyCode, event, position);
                    break;
                case SELECTED:
                    listener.onItemSelected(view, position);
                    break;
                case CLICK:
                    listener.onItemClick(view, position);
                    break;
                case LONG_CLICK:
                    listener.onItemLongClick(view, position);
                    break;
            }
        } // end for
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recom_img_item_textv);
            image = itemView.findViewById(R.id.recom_img_img_textv);
        }
    }

    public static final class ClickListener implements View.OnClickListener {

        public RecommendAdapter adapter;

        public ClickListener(RecommendAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            MLog.d("q", "onClick");
            if (adapter == null) return;
            dispatchEvent(adapter, RecyclerViewAdapterItemEvent.CLICK, v, null, -1);
        }
    }


    public static final class FocusChangeListener implements View.OnFocusChangeListener {

        public RecommendAdapter adapter;

        public FocusChangeListener(RecommendAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (adapter == null) return;

            ViewGroup viewGroup = (ViewGroup) v;
            // The item view must be a ViewGroup with at least two children; only the child at
            // index 1 gets the selected state.
            View view = viewGroup.getChildAt(1);
            view.setSelected(hasFocus);
            // SELECTED is sent only on gaining focus; losing focus only clears the selected state.
            if (hasFocus) dispatchEvent(adapter, RecyclerViewAdapterItemEvent.SELECTED, v, null, -1);
        }
    }

    public static final class KeyListener implements View.OnKeyListener {

        public RecommendAdapter adapter;

        public KeyListener(RecommendAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is dispatched; a held key sends repeated ACTION_DOWN events, and
            // each one dispatches again.
            if (adapter != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 事件分发
                dispatchEvent(adapter, RecyclerViewAdapterItemEvent.KEYCODE, v, event, keyCode);
            }

            // Always returns false, so default focus navigation still runs after the observers are
            // notified.
            return false;
        }
    }

    public static final class LongClickListener implements View.OnLongClickListener {

        public RecommendAdapter adapter;

        public LongClickListener(RecommendAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean onLongClick(View v) {
            MLog.d("q", "onLongClick " + v);
            if (adapter != null) {
                dispatchEvent(adapter, RecyclerViewAdapterItemEvent.LONG_CLICK, v, null, -1);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
