package adapters;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.datas.MAPP;
import com.calrelia.x4.R;
import com.rendara.listeners.OnAdapterItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the apps carousel (AppsFragment): the icon and name of each app in apps. Clicks and
 * key-downs of every row go to the added listeners with the row's adapter position. OK, Enter and UP
 * key-downs, and LEFT at the first row, are consumed there, so the listeners' own handling is not
 * followed by a click or by the window's focus search; the focus search moves the focus with the
 * centred row on RIGHT and on LEFT elsewhere.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder>
        implements View.OnClickListener, View.OnKeyListener {

    public List<MAPP> apps = new ArrayList<>();
    public final RecyclerView recyclerView;
    public final List<OnAdapterItemListener> listeners = new ArrayList<>();

    public AppListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void addListener(OnAdapterItemListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        MAPP app = apps.get(position);
        holder.icon.setImageDrawable(app.getAppIcon());
        holder.name.setText(app.getAppName());
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        for (OnAdapterItemListener listener : new ArrayList<>(listeners)) {
            listener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(v);
        for (OnAdapterItemListener listener : new ArrayList<>(listeners)) {
            listener.onItemKeyCode(v, keyCode, event, position);
        }
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position == 0);
    }

    public static final class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_list_item_icon);
            name = itemView.findViewById(R.id.app_list_item_name);
        }
    }
}
