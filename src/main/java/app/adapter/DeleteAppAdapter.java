/*
 * Backs a RecyclerView list of MAPP entries, showing each entry's name, icon and version name in
 * del_app_item rows. Each bind attaches a DeleteAppClickListener that carries the row position,
 * and that listener forwards clicks to the AdapterListener given to setOnAdapterListener. Each
 * bind also attaches the one shared DeleteAppFocusListener, which needs the recyclerView captured
 * in onAttachedToRecyclerView to find the focused row's holder. items is a public field read on
 * every bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.x4.R;

import java.util.List;

import listener.AdapterListener;

public final class DeleteAppAdapter extends RecyclerView.Adapter {

    /**
     * Null is allowed: getItemCount then reports zero, so onBindViewHolder, which indexes this
     * list without a check, is never asked for a row.
     */
    public List<MAPP> items;

    public RecyclerView recyclerView;
    public AdapterListener adapterListener;
    public LayoutInflater inflater = LayoutInflater.from(AppMain.ctx());
    /**
     * One listener instance serves every row; it tells rows apart by looking up the holder that
     * contains the focused view.
     */
    public DeleteAppFocusListener focusListener = new DeleteAppFocusListener(this);


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final DeleteAppHolder myholder = (DeleteAppHolder) holder;
        // A null entry skips all content updates, but the row still gets its click and focus
        // listeners below. An empty name or a null icon clears that view.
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

        // The position is captured at bind time, so a click reports the index this row had when it
        // was last bound.
        myholder.itemView.setOnClickListener(new DeleteAppClickListener(this, position));
        myholder.itemView.setOnFocusChangeListener(focusListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept so the focus listener can map a focused view back to its holder; until this runs
        // the field is null and focus changes are ignored.
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DeleteAppHolder(inflater.inflate(R.layout.del_app_item, viewGroup, false));
    }

    public void setOnAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * 文件描述：自定义 ViewHolder
     */
    public static final class DeleteAppHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView versionView;

        public DeleteAppHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.add_app_icon_v);
            this.nameView = itemView.findViewById(R.id.add_app_text_v);
            CardView cardView = itemView.findViewById(R.id.add_app_root_v);
            RelativeLayout rl = itemView.findViewById(R.id.add_app_root_v2);
            versionView = itemView.findViewById(R.id.add_app_version_v);
            AppMain.getPackageManagerSelf();
        }


        /**
         * Focus is requested on the row only when it is gained; both gain and loss are copied into
         * the name view's selected state.
         */
        public final void setFocused(final boolean hasFocus) {
            if (hasFocus)
                itemView.requestFocus();
            if(nameView != null)
                nameView.setSelected(hasFocus);
        }
    }

    public static final class DeleteAppFocusListener implements View.OnFocusChangeListener{

        public DeleteAppAdapter adapter;

        public DeleteAppFocusListener(DeleteAppAdapter adapter){
            super();
            this.adapter = adapter;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // Both the adapter and its attached RecyclerView must be present, otherwise the focus
            // change is dropped.
            if(adapter != null){
                final RecyclerView rv = adapter.recyclerView;
                if(rv != null){
                    // A view that is not inside any holder of this RecyclerView yields null and
                    // ends the callback.
                    DeleteAppHolder deleteAppHolder = (DeleteAppHolder) rv.findContainingViewHolder(v);
                    if(deleteAppHolder == null) return;
                    deleteAppHolder.setFocused(hasFocus);
                    adapter.recyclerView.getChildAdapterPosition(v);
                    return;
                }
            }
        }
    }


}
