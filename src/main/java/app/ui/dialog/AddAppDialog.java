/*
 * Full-screen dialog that lists installed apps in a four-column grid and works in one of two modes
 * chosen by the mode field. In mode 5 the user picks apps into AddAppAdapter.selectedApps, and
 * the confirm button saves them as JSON under "bottom_app". In mode 6 the button row is hidden,
 * and a single click saves the clicked package name under prefKey and closes the dialog. onCreate
 * builds the views and the adapter and then calls ExActer.Ins().scanAllApps(0, mode); updateApps
 * fills whichever adapter exists and focuses an item in a posted step. D-pad down near the end of
 * the grid and D-pad up on a button move focus between appRoot and buttonRoot by swapping which of
 * them blocks descendant focus.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.datas.MAPP;
import com.calrelia.utils.ExActer;
import com.calrelia.x4.R;
import com.rendara.utils.MLog;
import com.rendara.utils.Utils;

import app.adapter.AddAppAdapter;
import app.adapter.AddAppScrollFocusRunnable;

import listener.AdapterListener;
import app.util.JsonUtil;

import java.util.List;
import java.util.Objects;

// 添加应用对话框
public final class AddAppDialog extends Dialog implements View.OnKeyListener {

  public static final String TAG = AddAppDialog.class.getSimpleName();
  public Context context;
  public AddAppAdapter appAdapter;
  public AddAppAdapter packageAdapter;
  public RecyclerView appRecycler;
  public Button cancelButton;
  public Button confirmButton;
  // 底部按钮区域的父容器
  public LinearLayout buttonRoot;
  // 应用选择区域的根容器
  public FrameLayout appRoot;

  /**
   * Read in onCreate: 5 gives appAdapter with multi-selection, 6 gives packageAdapter with a
   * single pick (both AddAppAdapter), and any other value sets no adapter.
   */
  public int mode;
  public Object payload;
  /**
   * SPUtils key written in mode 6; only the four-argument constructor sets it, so it stays null
   * with the three-argument one.
   */
  public String prefKey;

  public AddAppDialog(Context context, Object list, int mode, String key) {
    super(context, R.style.Dialog);
    this.context = context;
    this.payload = list;
    this.mode = mode;
    this.prefKey = key;
  }

  public AddAppDialog(Context context, Object list, int mode) {
    super(context, R.style.Dialog);
    this.context = context;
    this.payload = list;
    this.mode = mode;
  }

  /**
   * 更新应用列表
   */
  public void updateApps(List<MAPP> list) {
    Objects.toString(list);
    // Before onCreate, or after onStop, both adapters are null and the list is ignored.
    if (appAdapter != null) {
      if (appAdapter.items != null) {
        appAdapter.items.clear();
        appAdapter.items = null;
      }
      appAdapter.items = list;
      appAdapter.notifyDataSetChanged();
      // Posted so the selection runs after the recycler has handled the data change; it selects
      // position 0 of the new list.
      appRecycler.post(new Runnable() {
        @Override
        public void run() {
          appAdapter.select(0);
        }
      });
    }
    if (packageAdapter != null) {
      if (packageAdapter.items != null) {
        packageAdapter.items.clear();
        packageAdapter.items = null;
      }
      packageAdapter.items = list;
      packageAdapter.notifyDataSetChanged();
      appRecycler.post(new Runnable() {
        @Override
        public void run() {
          // 聚焦第一项；其 ViewHolder 尚未创建时先滚动再聚焦
          AddAppAdapter current = packageAdapter;
          // An empty list leaves focus unchanged.
          if (current.getItemCount() > 0) {
            RecyclerView list = current.recyclerView;
            // A null recyclerView skips focusing altogether.
            if (list != null) {
              AddAppAdapter.AddAppHolder holder =
                  (AddAppAdapter.AddAppHolder) list.findViewHolderForAdapterPosition(0);
              if (holder == null) {
                current.recyclerView.scrollToPosition(0);
                current.recyclerView.post(new AddAppScrollFocusRunnable(current));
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
    setContentView(R.layout.add_app_layout);
    MLog.d(TAG, "onCreate");

    // These lookups must follow setContentView; every other method reads the fields set here.
    appRecycler = (RecyclerView) findViewById(R.id.add_app_rv);
    cancelButton = (Button) findViewById(R.id.add_cancel);
    confirmButton = (Button) findViewById(R.id.add_qr);
    buttonRoot = (LinearLayout) findViewById(R.id.btn_root_v);
    appRoot = (FrameLayout) findViewById(R.id.add_app_root_v);

    // mode 6: 隐藏底部按钮区域
    if (mode == 6) {
      buttonRoot.setVisibility(View.GONE);
    } else {
      buttonRoot.setVisibility(View.VISIBLE);
    }

    // Four items per row; the D-pad-down check in onKeyEvent counts positions from the end of this
    // grid.
    appRecycler.setLayoutManager((new GridLayoutManager(context, 4)));
    appRecycler.addItemDecoration(new BottomOffsetDecoration());

    if (mode == 5) {
      appAdapter = new AddAppAdapter();
      appRecycler.setAdapter(appAdapter);
      // AddAppListener keeps this dialog so FocusRunnable can later reach cancelButton.
      appAdapter.setOnAdapterListener(new AddAppListener(this) {
        @Override
        public void onItemClick(int position) {
          AddAppAdapter current = appAdapter;
          MAPP mapp;
          // A position outside 0..count-1 yields null, and the click is ignored.
          if (position >= 0 && position < current.getItemCount()) {
            mapp = current.items.get(position);
          } else {
            mapp = null;
          }
          if (mapp != null) {
            mapp.toString();
            // With 8 apps selected, size is 8 and not above 8, so a ninth is still added; from 9
            // on every further pick only shows the toast.
            if (appAdapter.selectedApps.size() > 8) {
              Toast.makeText(getContext(),
                  getContext().getString(R.string.shortcut_bar_is_full), Toast.LENGTH_SHORT).show();
            } else if (!appAdapter.selectedApps.contains(mapp)) {
              // The id is the 1-based selection order: the first pick gets id 1, the second gets
              // id 2.
              mapp.setId(appAdapter.selectedApps.size() + 1);
              appAdapter.selectedApps.add(mapp);
              AddAppAdapter selected = appAdapter;
              // Because the app was just appended and was not there before, indexOf returns the
              // last index, so the badge matches the id, e.g. 3 for the third pick.
              int order = selected.selectedApps.indexOf(mapp) + 1;
              AddAppAdapter.AddAppHolder holder =
                  (AddAppAdapter.AddAppHolder) selected.recyclerView.findViewHolderForAdapterPosition(position);
              // The holder is null when the item is off screen, and then no badge is drawn here.
              if (holder != null) {
                holder.selectRoot.setVisibility(View.VISIBLE);
                holder.indexText.setText("" + order);
              }
            }
          }
        }

        @Override
        public void onKeyEvent(KeyEvent keyEvent, int position) {
          int keyCode = keyEvent.getKeyCode();
          // The check runs for any action of the key.
          if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // With 10 apps, positions 8 and 9 give 2 and 1, which are below 3, so focus leaves the
            // grid; position 7 gives 3 and stays.
            if (appAdapter.getItemCount() - position < 3) {
              // The grid loses focus and is blocked before the button row is opened and focused,
              // so focus cannot return into the grid on the way.
              Utils.changeViewFocus(appRoot, false, false);
              appRoot.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
              buttonRoot.setDescendantFocusability(android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS);
              Utils.changeViewFocus(buttonRoot, true, false);
              // Focus on cancelButton is set in a later message, after the row's focusability has
              // changed.
              buttonRoot.post(new FocusRunnable(this));
            }
          }
        }

        @Override
        public void onCancel() {
        }

      });
    } else if (mode == 6) {
      // Single-pick mode: a valid click saves the package name under prefKey and dismisses the
      // dialog; key and cancel callbacks do nothing.
      packageAdapter = new AddAppAdapter();
      appRecycler.setAdapter(packageAdapter);
      packageAdapter.setOnAdapterListener(new AdapterListener() {

        @Override
        public void onKeyEvent(KeyEvent keyEvent, int position) {

        }

        @Override
        public void onItemClick(int position) {
          AddAppAdapter current = packageAdapter;
          MAPP mapp;
          if (position >= 0 && position < current.getItemCount()) {
            mapp = current.items.get(position);
          } else {
            mapp = null;
          }
          if (mapp != null) {
            SPUtils.getInstance().put(prefKey, mapp.getPackageName());
            dismiss();
          }
        }

        @Override
        public void onCancel() {

        }
      });
    }

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    // Reachable only while the button row is visible, so not in mode 6; it saves selectedApps as
    // JSON and calls saveSelection before closing.
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String json = JsonUtil.toJson(appAdapter.selectedApps);
        SPUtils.getInstance().put("bottom_app", json);
        appAdapter.saveSelection();
        dismiss();
      }
    });
    // Both buttons share onKey so that D-pad up leads back into the grid.
    cancelButton.setOnKeyListener(this);
    confirmButton.setOnKeyListener(this);
    // Called after the adapter is created, because updateApps only has an effect once an adapter
    // field is set.
    ExActer.Ins().scanAllApps(0, mode);
  }

  @Override
  public boolean onKey(View view, int keycode, KeyEvent keyEvent) {
    // Only key-down reaches the focus handling; up events return false at once.
    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
      return false;
    }
    // D-pad up reverses the move made in onKeyEvent and then selects the grid's last item in a
    // posted step.
    if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
      Utils.changeViewFocus(buttonRoot, false, false);
      buttonRoot.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
      appRoot.setDescendantFocusability(android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS);
      Utils.changeViewFocus(appRoot, true, false);
      appRoot.post(new Runnable() {
        @Override
        public void run() {
          appAdapter.select(appAdapter.getItemCount() - 1);
        }
      });
    }
    // Always false, so the key still gets its default handling after this.
    return false;
  }

  // 内部类 - 适配器监听器
  public static abstract class AddAppListener implements AdapterListener {
    // 内部类对外部类的引用
    public AddAppDialog dialog;

    public AddAppListener(AddAppDialog dialog) {
      this.dialog = dialog;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Clears the links between each adapter, its listeners and its views, then drops the adapter;
    // after this both branches of updateApps are skipped.
    if (appAdapter != null) {
      appAdapter.adapterListener = null;
      if (appAdapter.focusListener != null) {
        appAdapter.focusListener.adapter = null;
        appAdapter.focusListener = null;
      }
      appAdapter.recyclerView = null;
      appAdapter.inflater = null;
      appAdapter = null;
    }

    if (packageAdapter != null) {
      packageAdapter.adapterListener = null;
      if (packageAdapter.focusListener != null) {
        packageAdapter.focusListener.adapter = null;
        packageAdapter.focusListener = null;
      }
      packageAdapter.recyclerView = null;
      packageAdapter.inflater = null;
      packageAdapter = null;
    }
    appRecycler = null;
    context = null;
  }

  @Override
  public void show() {
    super.show();
    Window window = getWindow();
    android.view.WindowManager.LayoutParams params = window.getAttributes();
    // Applied to the window after super.show(), so the dialog spans full width and height.
    params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
    params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);
  }
}
