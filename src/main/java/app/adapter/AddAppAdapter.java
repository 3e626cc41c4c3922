/*
 * Backs a list of MAPP entries in right_add_app_item rows. Each row shows name, icon and version,
 * a selection overlay when its index matches selectedPosition or its app is in selectedApps (then
 * with its pick order), and one of seven backgrounds picked by position. Clicks and keys reach the
 * AdapterListener through AddAppClickListener. The shared AddAppFocusListener uses the
 * RecyclerView captured on attach to find the focused row, mark its name selected, change its
 * corner radius and run the scale animation. AddAppScrollFocusRunnable relies on that same
 * RecyclerView.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.x4.R;

import java.util.ArrayList;
import java.util.List;

import listener.AdapterListener;

public final class AddAppAdapter extends RecyclerView.Adapter {

    /**
     * The row AddAppScrollFocusRunnable focuses.
     */
    public static final int defaultPosition = 0;

    public List<MAPP> items;
    /**
     * Apps picked in AddAppDialog mode 5, in pick order; each shows its 1-based order badge.
     */
    public List<MAPP> selectedApps = new ArrayList<>();

    public RecyclerView recyclerView;
    public AdapterListener adapterListener;
    /**
     * -1 matches no row, so every selection overlay stays hidden until another index is assigned.
     */
    public int selectedPosition = -1;
    public LayoutInflater inflater = LayoutInflater.from(AppMain.ctx());
    public AddAppFocusListener focusListener = new AddAppFocusListener(this);


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final AddAppHolder myholder = (AddAppHolder) holder;
        // Called only for positions below getItemCount, so a null items list never reaches this
        // line. A null entry skips the content but still gets its overlay, background and
        // listeners.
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
        // Both branches are set on every bind because holders are recycled. A holder that showed
        // the overlay must hide it again when reused for another position.
        if(selectedPosition != position){
            myholder.selectRoot.setVisibility(View.GONE);
        }else {
            myholder.selectRoot.setVisibility(View.VISIBLE);
        }
        if(mapp != null && selectedApps.contains(mapp)){
            myholder.selectRoot.setVisibility(View.VISIBLE);
            myholder.indexText.setText("" + (selectedApps.indexOf(mapp) + 1));
        }
        AddAppClickListener clickListener = new AddAppClickListener(this, position);
        myholder.itemView.setOnClickListener(clickListener);
        myholder.itemView.setOnKeyListener(clickListener);
        // Each bind draws the unfocused look, so a recycled row does not keep the radius it had
        // while focused.
        myholder.applyBackground(position,false);
        myholder.itemView.setOnFocusChangeListener(focusListener);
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
        return new AddAppHolder(inflater.inflate(R.layout.right_add_app_item, viewGroup, false));
    }

    public void setOnAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Focuses the row at position, scrolling to it first when it has no view holder yet.
     */
    public void select(int position) {
        if (getItemCount() > 0 && recyclerView != null) {
            AddAppHolder holder = (AddAppHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                recyclerView.scrollToPosition(position);
                recyclerView.post(new AddAppScrollFocusRunnable(this, position));
            } else {
                holder.setFocused(true);
            }
        }
    }

    /**
     * Called once the picks are stored; the adapter starts again with no picks.
     */
    public void saveSelection() {
        selectedApps.clear();
    }

    /**
     * 文件描述：自定义 ViewHolder
     */
    public static final class AddAppHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public CardView cardView;
        public RelativeLayout backgroundLayout;
        public TextView versionView;
        public RelativeLayout selectRoot;
        public TextView indexText;

        public AddAppHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.add_app_icon_v);
            this.nameView = itemView.findViewById(R.id.add_app_text_v);
            cardView = itemView.findViewById(R.id.add_app_root_v);
            backgroundLayout = itemView.findViewById(R.id.add_app_root_v2);
            versionView = itemView.findViewById(R.id.add_app_version_v);
            indexText = itemView.findViewById(R.id.select_text_v);
            selectRoot = itemView.findViewById(R.id.select_root_v);
            AppMain.getPackageManagerSelf();
        }


        public final void setFocused(final boolean hasFocus) {
            if (hasFocus)
                itemView.requestFocus();
            if(nameView != null)
                nameView.setSelected(hasFocus);
        }
        /**
         * The background index is position % 7, so position 9 gives 2 and add_bg_03. A negative
         * position, such as the -1 getChildAdapterPosition returns for a view with no adapter
         * position, gives -1 in Java. That matches no case and leaves the background as it was,
         * though the radius is still set.
         */
        public final void applyBackground(int position,boolean hasFocus){
            // Cycle through seven background drawables by position
            switch (position % 7){
                case 0:
                    backgroundLayout.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_01,null));
                    break;
                case 1:
                    backgroundLayout.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_02,null));
                    break;
                case 2:
                    backgroundLayout.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_03,null));
                    break;
                case 3:
                    backgroundLayout.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_04,null));
                    break;
                case 4:
                    backgroundLayout.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_05,null));
                    break;
                case 5:
                    backgroundLayout.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_06,null));
                    break;
                case 6:
                    backgroundLayout.setBackground(itemView.getResources().getDrawable(R.drawable.add_bg_07,null));
                    break;
            }
            if(hasFocus){
                // CardView takes the radius in pixels: 12 while focused, square corners otherwise.
                cardView.setRadius(12);
            }
            else {
                cardView.setRadius(0);
            }
        }
    }

    public static final class AddAppFocusListener implements View.OnFocusChangeListener{

        public AddAppAdapter adapter;

        public AddAppFocusListener(AddAppAdapter adapter){
            super();
            this.adapter = adapter;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if(adapter != null){
                final RecyclerView rv = adapter.recyclerView;
                if(rv != null){
                    // A view outside this RecyclerView's holders gives null and the change is
                    // ignored.
                    AddAppHolder addAppHolder = (AddAppHolder) rv.findContainingViewHolder(v);
                    if(addAppHolder == null) return;
                    addAppHolder.setFocused(hasFocus);
                    int position = adapter.recyclerView.getChildAdapterPosition(v);
                    if(!hasFocus){
                        addAppHolder.applyBackground(position,false);
                    } else {
                        addAppHolder.applyBackground(position,true);
                    }
                    // Scale the focused item up, and back down when it loses focus
                    ViewPropertyAnimatorCompat manager = ViewCompat.animate(v);
                    manager.scaleX(hasFocus ? 1.08f : 1.0f);
                    manager.scaleY(hasFocus ? 1.1f : 1.0f);
                    manager.withLayer();
                    manager.setDuration(200);
                    manager.start();
                    return;
                }
            }
        }
    }


}
