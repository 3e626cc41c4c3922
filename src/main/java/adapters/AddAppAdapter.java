/*
 * Shows a list of MAPP entries as cards with name, icon and version, and shows a select overlay
 * only on the item whose position equals selectedPosition. Each binding attaches a new
 * AddAppClickListener that reports the bound position to the registered AdapterEventListener.
 * Every item also shares one FocusChangeListener, which finds the item's view holder through the
 * RecyclerView captured in onAttachedToRecyclerView. On focus that listener scales the card up,
 * rounds its corners and marks its name selected, and on blur it undoes these. Card backgrounds
 * cycle through seven drawables by position.
 */
package adapters;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.x4.R;

import java.util.List;

import listeners.AdapterEventListener;

public final class AddAppAdapter extends RecyclerView.Adapter {

    public static final int defaultPosition = 0;
    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound; a null entry leaves
     * the holder's text and icon as they were from its last binding.
     */
    public List<MAPP> apps;
    public LayoutInflater inflater;
    public AdapterEventListener listener;
    /**
     * A single instance serves every item view, so it holds no per-item state and looks each
     * holder up from the view it is given.
     */
    public FocusChangeListener focusListener = new FocusChangeListener(this);
    public RecyclerView recyclerView;
    /**
     * -1 means no item is selected. Views pick up a new value only when they are rebound, since
     * nothing here refreshes rows already on screen.
     */
    public int selectedPosition = -1;

    /**
     * The inflater is built from the context returned by AppMain.ctx(), not from the parent
     * RecyclerView's context.
     */
    public AddAppAdapter() {
        inflater = LayoutInflater.from(AppMain.ctx());
    }

    @Override
    public int getItemCount() {
        if (apps == null) return 0;
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AddAppViewHolder hd = (AddAppViewHolder) holder;

        // Safe to index because the RecyclerView only binds positions below getItemCount.
        MAPP app = apps.get(position);

        if (app != null) {
            String appName = app.getAppName();
            if (hd.name != null) hd.name.setText(appName);
            Drawable drawable = app.getAppIcon();
            if (hd.icon != null) hd.icon.setImageDrawable(drawable);
            // version is used without a null check, so the item layout must provide
            // add_app_version_v.
            hd.version.setText(app.getVersionName());
        }
        // Both branches are needed because holders are recycled; a holder that once showed the
        // overlay would keep it otherwise.
        if (selectedPosition != position) {
            hd.selectLayer.setVisibility(View.GONE);
        } else {
            hd.selectLayer.setVisibility(View.VISIBLE);
        }

        // The listener captures the position at bind time, and that is the value later passed to
        // onItemClick.
        hd.itemView.setOnClickListener(new AddAppClickListener(this, position));
        // Resets the unfocused look, so a recycled holder does not keep the focused corner radius
        // or an old background.
        hd.updateBackground(position, false);
        hd.itemView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.right_add_app_item, parent, false);
        return new AddAppViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView _recyclerView) {
        recyclerView = _recyclerView;
    }

    public static final class AddAppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView version;
        public RelativeLayout selectLayer;
        public CardView card;
        public RelativeLayout background;
        public AddAppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.add_app_icon_v);
            name = itemView.findViewById(R.id.add_app_text_v);
            card = itemView.findViewById(R.id.add_app_root_v);
            background = itemView.findViewById(R.id.add_app_root_v2);
            version = itemView.findViewById(R.id.add_app_version_v);
            TextView selectText = itemView.findViewById(R.id.select_text_v);
            selectLayer = itemView.findViewById(R.id.select_root_v);
            AppMain.getPackageManagerSelf();
        }

        /**
         * Focus is only requested, never cleared, here; the name's selected state follows the flag
         * both ways.
         */
        public void setFocused(boolean focus) {
            if (focus) itemView.requestFocus();
            if (name != null) name.setSelected(focus);
        }

        /**
         * The background is picked by position % 7; for example, position 9 gives 2 and so
         * add_bg_03. A negative position such as -1 gives -1 in Java, matches no case and leaves
         * the background unchanged, while the radius is still set (12 when focused, 0 otherwise).
         */
        public void updateBackground(int position, boolean focus) {
            switch (position % 7) {
                case 0:
                    background.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_01, null));
                    break;
                case 1:
                    background.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_02, null));
                    break;
                case 2:
                    background.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_03, null));
                    break;
                case 3:
                    background.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_04, null));
                    break;
                case 4:
                    background.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_05, null));
                    break;
                case 5:
                    background.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_06, null));
                    break;
                case 6:
                    background.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_07, null));
                    break;
            }
            if (focus) {
                card.setRadius(12f);
            } else {
                card.setRadius(0f);
            }
        }
    }

    public void setOnAdapterListener(AdapterEventListener listener) {
        this.listener = listener;
    }

    public static final class FocusChangeListener implements View.OnFocusChangeListener {

        public AddAppAdapter adapter;
        public FocusChangeListener(AddAppAdapter addAppAdapter){

            this.adapter = addAppAdapter;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Does nothing until the adapter has been attached to a RecyclerView, because the
            // holder lookup needs it.
            if (adapter == null || adapter.recyclerView == null) return;

            AddAppViewHolder viewHolder = (AddAppViewHolder)adapter.recyclerView.findContainingViewHolder(v);
            if (viewHolder == null) {
                return;
            }

            viewHolder.setFocused(hasFocus);

            // Can return RecyclerView.NO_POSITION (-1) while the layout is changing;
            // updateBackground then keeps the old background.
            int position = adapter.recyclerView.getChildAdapterPosition(v);
            if (hasFocus) {
                viewHolder.updateBackground(position, true);
            } else {
                viewHolder.updateBackground(position, false);
            }

            ViewPropertyAnimatorCompat builder = ViewCompat.animate(v);
            // On focus the card grows to 108% in width and 110% in height over 200 ms; on blur
            // both scales go back to 1. withLayer renders the view in a hardware layer while the
            // animation runs.
            float scalePram = hasFocus ? 1.10f : 1f;
            float scalePramX = hasFocus ? 1.08f : 1f;
            builder.scaleX(scalePramX);
            builder.scaleY(scalePram);
            builder.withLayer();
            builder.setDuration(200);
            builder.start();
        }
    }
}
