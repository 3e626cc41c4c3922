/*
 * Shows a full-screen dialog that lists apps and lets the user mark one of them, keeping the
 * choice in SPUtils under the key "self_app". onCreate builds the list and its adapter and calls
 * ExActer's scanAllApps, but rows only appear when updateApps hands over a list. updateApps then
 * swaps the adapter's data, marks the stored package again and moves focus to the first row.
 * Clicking a row toggles it, and the stored key either takes that row's package or is removed.
 * onStop clears appList so that updateApps does nothing until onStart finds the list again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.datas.MAPP;
import com.calrelia.utils.ExActer;
import com.calrelia.x4.R;
import com.rendara.utils.MLog;

import java.util.ArrayList;
import java.util.List;

import adapters.SelfAppAdapter;
import adapters.SelfAppFocusRunnable;
import app.ui.dialog.BottomOffsetDecoration;
import listeners.AdapterEventListener;

public final class SelfAppDialog extends Dialog {

    private static final String TAG = SelfAppDialog.class.getSimpleName();

    private RecyclerView appList;
    private SelfAppAdapter adapter;
    private List<MAPP> source = new ArrayList<>();

    public SelfAppDialog(Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Has no effect until onCreate has built the adapter, nor while the dialog is stopped. The
     * stored choice is found through MAPP's equals against an entry carrying only the package
     * name; when it is absent, indexOf gives -1 for both selectedPosition and toggleSelection.
     */
    public void updateApps(List<MAPP> source) {
        if (adapter != null && appList != null) {
            // An empty string is the default when nothing is stored. The MAPP built below carries
            // only this package name and serves as the search key for indexOf.
            String pck = SPUtils.getInstance().getString("self_app", "");
            MAPP curr = new MAPP();
            curr.setPackageName(pck);
            if (adapter.apps != null) {
                adapter.apps.clear();
                adapter.apps = null;
            }
            adapter.apps = source;
            adapter.notifyDataSetChanged();
            adapter.selectedPosition = source.indexOf(curr);
            adapter.toggleSelection(source.indexOf(curr));
            // Posting waits until after the layout pass that follows notifyDataSetChanged, so rows
            // near the top may already have view holders when this runs.
            appList.post(() -> {
                // highlight the first row, scrolling to it first when it has no view holder yet
                if (adapter.getItemCount() > 0) {
                    RecyclerView recyclerView = adapter.recyclerView;
                    if (recyclerView != null) {
                        SelfAppAdapter.SelfAppViewHolder holder =
                                (SelfAppAdapter.SelfAppViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                        if (holder == null) {
                            adapter.recyclerView.scrollToPosition(0);
                            // The focus runnable is posted after the scroll so that it runs once
                            // row 0 has been laid out and bound.
                            adapter.recyclerView.post(new SelfAppFocusRunnable(adapter));
                        } else {
                            holder.setFocused(true);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_app_layout);
        MLog.d(TAG, "onCreate");
        appList = findViewById(R.id.add_app_rv);
        appList.setLayoutManager(new LinearLayoutManager(getContext()));
        appList.addItemDecoration(new BottomOffsetDecoration());
        // The adapter is assigned inside this expression; updateApps checks it for null, so calls
        // made before onCreate do nothing.
        appList.setAdapter(adapter = new SelfAppAdapter());
        adapter.setOnAdapterListener(new AdapterEventListener() {
            @Override
            public void onItemsEmpty() {}

            @Override
            public void onItemClick(int position) {
                MAPP app;
                // A position outside the current items leaves app null, and the click is then
                // ignored.
                if (position >= 0 && position < adapter.getItemCount()) {
                    app = adapter.apps.get(position);
                } else {
                    app = null;
                }
                if (app != null) {
                    // toggleSelection reports whether the row is now selected. A selected row
                    // writes its package; a deselected row removes the key, so the next updateApps
                    // looks up the empty default.
                    boolean selected = adapter.toggleSelection(position);
                    if (selected) {
                        SPUtils.getInstance().put("self_app", app.getPackageName());
                    } else {
                        SPUtils.getInstance().remove("self_app");
                    }
                }
            }
        });
        ExActer.Ins().scanAllApps(0, 0);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs once; a dialog shown again finds its list once more.
        appList = findViewById(R.id.add_app_rv);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While this is null, updateApps returns without touching the adapter.
        appList = null;
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are reset to MATCH_PARENT in both directions on each show, after
        // super.show has run.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
