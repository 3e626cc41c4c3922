/*
 * Lists MAPP entries with name, icon, version and a switch, and keeps checked only the switch at
 * selectedPosition. A click goes through a per-position SelfAppClickListener to the
 * AdapterEventListener. toggleSelection updates both the visible switches and selectedPosition,
 * and onBindViewHolder keeps recycled rows in line with that value. Focus changes only request
 * focus and mark the name selected, reaching the holder through the RecyclerView captured on
 * attach.
 */
package adapters;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.x4.R;

import java.util.List;

import listeners.AdapterEventListener;

public final class SelfAppAdapter extends RecyclerView.Adapter {

    public List<MAPP> apps;
    public LayoutInflater inflater;
    public AdapterEventListener listener;
    public FocusChangeListener focusListener = new FocusChangeListener(this);
    public RecyclerView recyclerView;
    /**
     * -1 means no row is selected; toggleSelection writes this value and onBindViewHolder reads
     * it.
     */
    public int selectedPosition = -1;
    public SelfAppAdapter() {
        inflater = LayoutInflater.from(AppMain.ctx());
    }

    @Override
    public int getItemCount() {
        if (apps == null) return 0;
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelfAppViewHolder hd = (SelfAppViewHolder) holder;

        MAPP app = apps.get(position);

        if (app != null) {
            String appName = app.getAppName();
            if (hd.name != null) hd.name.setText(appName);
            Drawable drawable = app.getAppIcon();
            if (hd.icon != null) hd.icon.setImageDrawable(drawable);
            hd.version.setText(app.getVersionName());
        }
        hd.itemView.setOnClickListener(new SelfAppClickListener(this, position));
        hd.itemView.setOnFocusChangeListener(focusListener);
        // Recycled holders need explicit unchecking, or a switch checked for an earlier row would
        // stay on.
        if (selectedPosition != position) {
            hd.selectSwitch.setChecked(false);
        } else {
            hd.selectSwitch.setChecked(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.self_app_item, parent, false);
        return new SelfAppViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView _recyclerView) {
        recyclerView = _recyclerView;
    }

    public static final class SelfAppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView version;
        public Switch selectSwitch;
        public SelfAppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.add_app_icon_v);
            name = itemView.findViewById(R.id.add_app_text_v);
            CardView card = itemView.findViewById(R.id.add_app_root_v);
            RelativeLayout background = itemView.findViewById(R.id.add_app_root_v2);
            version = itemView.findViewById(R.id.add_app_version_v);
            // The bind and toggle code use the switch without a null check, so the layout must
            // provide self_switch.
            selectSwitch = itemView.findViewById(R.id.self_switch);
            AppMain.getPackageManagerSelf();
        }

        public void setFocused(boolean focus) {
            if (focus) itemView.requestFocus();
            if (name != null) name.setSelected(focus);
        }
    }

    public void setOnAdapterListener(AdapterEventListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whether the row is selected afterwards, and changes nothing when that row's holder
     * is not on screen. Toggling the selected row flips its switch and clears selectedPosition to
     * -1 if it turns off. For example, with row 2 selected, toggleSelection(5) unchecks row 2,
     * checks row 5 and returns true; calling it again turns row 5 off, sets -1 and returns false.
     * The adapter must already be attached to a RecyclerView.
     */
    public boolean toggleSelection(int position) {
        SelfAppViewHolder hd = (SelfAppViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (hd != null) {
            if (position == selectedPosition) {
                hd.selectSwitch.setChecked(!hd.selectSwitch.isChecked());
                if (hd.selectSwitch.isChecked()) return true;
                selectedPosition = -1;
                return false;
            } else {
                // If the previous row is off screen it cannot be unchecked here; it is unchecked
                // when rebound, because selectedPosition no longer matches it.
                SelfAppViewHolder previous = (SelfAppViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if (previous != null) {
                    previous.selectSwitch.setChecked(false);
                }
                hd.selectSwitch.setChecked(true);
                selectedPosition = position;
                return true;
            }
        } else {
            return false;
        }
    }

    public static final class FocusChangeListener implements View.OnFocusChangeListener {

        public SelfAppAdapter adapter;
        public FocusChangeListener(SelfAppAdapter selfAppAdapter){

            this.adapter = selfAppAdapter;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Does nothing until the adapter is attached, because the holder lookup needs the
            // RecyclerView.
            if (adapter == null || adapter.recyclerView == null) return;

            SelfAppViewHolder viewHolder = (SelfAppViewHolder)adapter.recyclerView.findContainingViewHolder(v);
            if (viewHolder == null) {
                return;
            }

            viewHolder.setFocused(hasFocus);

            int position = adapter.recyclerView.getChildAdapterPosition(v);
        }
    }
}
