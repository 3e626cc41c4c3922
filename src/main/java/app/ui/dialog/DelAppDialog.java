/*
 * Full-screen dialog that lists installed apps vertically; clicking an entry opens the system
 * uninstall screen for that package. onCreate creates the DeleteAppAdapter and its click listener,
 * then calls ExActer.Ins().scanAllApps(0, 0). updateApps swaps in a new list and focuses the first
 * item in a posted step. The dialog stays open while the uninstall screen runs; onStop drops
 * only the recycler reference, and onStart finds it again.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.utils.ExActer;
import com.calrelia.x4.R;
import com.rendara.utils.MLog;

import app.adapter.DelScrollTask;
import app.adapter.DeleteAppAdapter;

import listener.AdapterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// 删除应用对话框
public final class DelAppDialog extends Dialog {

  public static final String TAG = DelAppDialog.class.getSimpleName();
  public DeleteAppAdapter adapter;
  public RecyclerView recycler;

  public DelAppDialog(Context context) {
    super(context, R.style.Dialog);
    new ArrayList<>();
  }

  // 安全更新应用列表 — 清理旧数据后设新数据
  public void updateApps(List<MAPP> list) {
    Objects.toString(list);
    // Before onCreate the adapter is null, and after onStop the recycler; the list is then ignored.
    if (adapter != null && recycler != null) {
      if (adapter.items != null) {
        adapter.items.clear();
        adapter.items = null;
      }
      adapter.items = list;
      adapter.notifyDataSetChanged();
      // 延迟聚焦第一项；其 ViewHolder 尚未创建时先滚动再聚焦
      recycler.post(new Runnable() {
        @Override
        public void run() {
          // The adapter is read when the posted step runs, not when it was queued.
          DeleteAppAdapter current = adapter;
          // An empty list leaves focus unchanged.
          if (current.getItemCount() > 0) {
            RecyclerView list = current.recyclerView;
            if (list != null) {
              DeleteAppAdapter.DeleteAppHolder holder =
                  (DeleteAppAdapter.DeleteAppHolder) list.findViewHolderForAdapterPosition(0);
              if (holder == null) {
                current.recyclerView.scrollToPosition(0);
                current.recyclerView.post(new DelScrollTask(current));
              } else {
                holder.setFocused(true);
              }
            }
          }
        }
      });
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.del_app_layout);
    MLog.d(TAG, "onCreate");
    recycler = (RecyclerView) findViewById(R.id.del_app_rv);
    // A vertical, non-reversed list; the shared BottomOffsetDecoration adds the gap under each
    // row.
    recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recycler.addItemDecoration(new BottomOffsetDecoration());
    adapter = new DeleteAppAdapter();
    recycler.setAdapter(adapter);
    adapter.setOnAdapterListener(new AdapterListener() {
      @Override
      public void onItemClick(int position) {
        DeleteAppAdapter current = adapter;
        MAPP mapp;
        // Positions outside 0..count-1 give null, and the click then does nothing.
        if (position >= 0 && position < current.getItemCount()) {
          mapp = current.items.get(position);
        } else {
          mapp = null;
        }
        if (mapp != null) {
          mapp.toString();
          Context context = AppMain.ctx();
          String packageName = mapp.getPackageName();
          // 打开系统卸载界面
          try {
            // For package com.example.app this builds the data URI package:com.example.app, the
            // form ACTION_DELETE takes.
            Uri uri = Uri.parse(String.format("package:%s", packageName));
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(uri);
            // Lets startActivity work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onKeyEvent(KeyEvent keyEvent, int position) {

      }

      @Override
      public void onCancel() {

      }
    });
    // Runs after the adapter is created above, so later updateApps calls have an adapter to fill.
    ExActer.Ins().scanAllApps(0, 0);
  }

  @Override
  public void onStart() {
    super.onStart();
    // onCreate runs once; a dialog shown again finds its list once more.
    recycler = (RecyclerView) findViewById(R.id.del_app_rv);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Only the recycler field is cleared; the adapter and its listener stay set.
    recycler = null;
  }

  @Override
  public void show() {
    super.show();
    Window window = getWindow();
    android.view.WindowManager.LayoutParams params = window.getAttributes();
    // Both sizes are applied after super.show().
    params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
    params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);
  }
}
