/*
 * Feeds the all-apps grid from the apps list and turns a tile click into launching that package's
 * entry activity. The list is assigned from outside, and the fragment supplies the RecyclerView
 * that maps a clicked tile back to its index in apps. One ItemHelper, made in the constructor,
 * serves every tile.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.datas.MAPP;
import com.calrelia.x4.R;
import com.rendara.listeners.OnAdapterItemListener;

import java.util.List;

import app.apps.AllAppsFragment;

/**
 * Tiles of the all-apps grid: the icon and name of each app in apps. A click launches the app; a
 * package with no launchable activity gets the not-installed toast. Only the click helper is set;
 * listener, longClickHelper and keyHelper stay unset for the scan types in use.
 */
public final class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.AppHolder> {

    /**
     * Assigned from outside; while it is null the grid has no tiles because getItemCount returns
     * 0, and bind and click read it by adapter position.
     */
    public List<MAPP> apps;
    public AllAppsFragment fragment;
    public Context context;
    public final int scanType;
    public OnAdapterItemListener listener;
    public ItemHelper clickHelper;
    public ItemHelper longClickHelper;
    public ItemHelper keyHelper;

    /**
     * Context is the fragment's activity at construction time, and the single click helper made
     * here is shared by all tiles.
     */
    public AllAppsAdapter(AllAppsFragment fragment, int scanType) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.scanType = scanType;
        this.clickHelper = new ItemHelper(this);
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        MAPP app = apps.get(position);
        holder.icon.setImageDrawable(app.getAppIcon());
        holder.name.setText(app.getAppName());
        // Every holder gets the same listener, and the position is found at click time rather than
        // captured here, so a recycled holder needs no new listener.
        holder.itemView.setOnClickListener(clickHelper);
    }

    public static final class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.all_app_item_icon);
            name = itemView.findViewById(R.id.all_app_item_name);
        }
    }

    public static final class ItemHelper implements View.OnClickListener {
        public AllAppsAdapter owner;

        public ItemHelper(AllAppsAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (owner == null || owner.fragment == null) {
                return;
            }
            RecyclerView recyclerView = owner.fragment.recyclerView;
            // Gives -1 for a view no longer tied to an adapter position; apps.get then throws, and
            // the click ends in the toast below.
            int position = recyclerView.getChildAdapterPosition(v);
            // Any exception from the index, the intent lookup or the launch is caught here and
            // gives the same toast.
            try {
                Intent intent = owner.context.getPackageManager().getLaunchIntentForPackage(owner.apps.get(position).getPackageName());
                owner.context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(owner.context, "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
