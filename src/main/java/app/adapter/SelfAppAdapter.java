/*
 * Backs a list of MAPP entries in self_app_item rows, each with a switch, and uses
 * selectedPosition to track at most one switch as on. Binding draws every switch from
 * selectedPosition. toggleSelection flips the laid-out switches directly and updates that field,
 * so rows bound later agree with it. Clicks go to the AdapterListener through
 * SelfAppClickListener, and the shared SelfAppFocusListener copies focus into the row's name.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.x4.R;

import java.util.List;

import listener.AdapterListener;

public final class SelfAppAdapter extends RecyclerView.Adapter {

    public List<MAPP> items;

    public RecyclerView recyclerView;
    public AdapterListener adapterListener;
    /**
     * -1 means no row is selected; toggleSelection returns to it when the selected switch is
     * turned off.
     */
    public int selectedPosition = -1;
    public LayoutInflater inflater = LayoutInflater.from(AppMain.ctx());
    public SelfAppFocusListener focusListener = new SelfAppFocusListener(this);


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final SelfAppHolder myholder = (SelfAppHolder) holder;
        MAPP mapp = items.get(position);
        if(mapp != null){
            String name = mapp.getAppName();
            if (myholder.nameView != null) {
                myholder.nameView.setText(name);
            }
            Drawable icon = mapp.getAppIcon();
            if(myholder.iconView != null){
                myholder.iconView.setImageDrawable(icon);
            }
            myholder.versionView.setText(mapp.getVersionName());
        }


        myholder.itemView.setOnClickListener(new SelfAppClickListener(this, position));
        myholder.itemView.setOnFocusChangeListener(focusListener);
        // Setting the switch both ways on each bind keeps a recycled row from showing the previous
        // row's state.
        if(selectedPosition != position){
            myholder.toggleSwitch.setChecked(false);
        }else {
            myholder.toggleSwitch.setChecked(true);
        }
    }

    /**
     * Toggles the switch at the given position, unchecking any previously selected one.
     * Returns whether the position ends up selected.
     */
    public boolean toggleSelection(int position){
        // Only a row with a laid-out holder can change. If there is none for position, nothing
        // changes and false is returned.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
        if(vh != null){
            SelfAppHolder target = (SelfAppHolder) vh;
            // Choosing the same row again flips its switch. Checked becomes unchecked, which
            // clears selectedPosition to -1 and returns false.
            if(position == selectedPosition){
                target.toggleSwitch.setChecked(!target.toggleSwitch.isChecked());
                if(target.toggleSwitch.isChecked()){
                    return true;
                }else {
                    selectedPosition = -1;
                    return false;

                }
            } else{
                // The old selection is unchecked here only if its holder is laid out. An
                // off-screen one is drawn unchecked when it is next bound, because
                // selectedPosition moves to this row.
                RecyclerView.ViewHolder vhpre = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if(vhpre != null){
                    SelfAppHolder pre = (SelfAppHolder) vhpre;
                    if(pre != null){
                        pre.toggleSwitch.setChecked(false);
                    }
                }
                target.toggleSwitch.setChecked(true);
                selectedPosition = position;
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SelfAppHolder(inflater.inflate(R.layout.self_app_item, viewGroup, false));
    }

    public void setOnAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * 文件描述：自定义 ViewHolder
     */
    public static final class SelfAppHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView versionView;
        public Switch toggleSwitch;

        public SelfAppHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.add_app_icon_v);
            this.nameView = itemView.findViewById(R.id.add_app_text_v);
            CardView cardView = itemView.findViewById(R.id.add_app_root_v);
            RelativeLayout rl = itemView.findViewById(R.id.add_app_root_v2);
            versionView = itemView.findViewById(R.id.add_app_version_v);
            toggleSwitch = itemView.findViewById(R.id.self_switch);
            AppMain.getPackageManagerSelf();
        }


        /**
         * Focus is requested on the row only when it is gained; the name's selected state follows
         * both gain and loss.
         */
        public final void setFocused(final boolean hasFocus) {
            if (hasFocus)
                itemView.requestFocus();
            if(nameView != null)
                nameView.setSelected(hasFocus);
        }


    }

    public static final class SelfAppFocusListener implements View.OnFocusChangeListener{

        public SelfAppAdapter adapter;

        public SelfAppFocusListener(SelfAppAdapter adapter){
            super();
            this.adapter = adapter;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // Focus changes that arrive before attach, while recyclerView is still null, are
            // ignored.
            if(adapter != null){
                final RecyclerView rv = adapter.recyclerView;
                if(rv != null){
                    // A view outside this RecyclerView's holders ends the callback with no change.
                    SelfAppHolder selfAppHolder = (SelfAppHolder) rv.findContainingViewHolder(v);
                    if(selfAppHolder == null) return;
                    selfAppHolder.setFocused(hasFocus);
                    adapter.recyclerView.getChildAdapterPosition(v);
                    return;
                }
            }
        }
    }


}
