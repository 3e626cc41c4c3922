/*
 * Small focusable popup with three buttons that stores 1, 2 or 3 under the NEWS_OR_BANNER
 * preference. The constructor inflates main_ad_window, attaches one shared click listener and one
 * shared key listener to all buttons, and reads the stored value into adType. A click saves its
 * value, records whether it differs from adType and dismisses the popup. On dismissal
 * AdDismissListener sends CHANGE_HOME_SETTING to the given handler if no value was stored before or
 * the choice changed.
 */
package app.ui.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.utils.AppMain;
import com.calrelia.utils.MSG;
import com.calrelia.x4.R;
import com.rendara.utils.Utils;

public final class PopupAdWindow {
  public Button[] buttons;
  public PopupWindow popup;
  /**
   * The value stored when the window was built; 0 when none has been saved yet.
   */
  public int adType = 0;
  public Handler handler;
  public AdClickListener clickListener;
  public AdDismissListener dismissListener;
  public AdKeyListener keyListener;
  /**
   * Set by a click; it stays false when the popup is dismissed without one.
   */
  public boolean adChanged = false;

  public PopupAdWindow(Handler handler) {
    this.handler = handler;
    View view = LayoutInflater.from(AppMain.ctx()).inflate(R.layout.main_ad_window, null);
    this.clickListener = new AdClickListener(this);
    this.dismissListener = new AdDismissListener(this);
    this.keyListener = new AdKeyListener();

    this.buttons = new Button[3];
    this.buttons[0] = (Button) view.findViewById(R.id.main_ad_v1);
    this.buttons[1] = (Button) view.findViewById(R.id.main_ad_v2);
    this.buttons[2] = (Button) view.findViewById(R.id.main_ad_v3);

    this.buttons[0].setOnClickListener(this.clickListener);
    this.buttons[1].setOnClickListener(this.clickListener);
    this.buttons[2].setOnClickListener(this.clickListener);

    this.buttons[0].setOnKeyListener(this.keyListener);
    this.buttons[1].setOnKeyListener(this.keyListener);
    this.buttons[2].setOnKeyListener(this.keyListener);

    // The popup size comes from two dimension resources, truncated to whole pixels.
    this.popup = new PopupWindow(
        view,
        (int) AppMain.res().getDimension(R.dimen.main_ad_window_w),
        (int) AppMain.res().getDimension(R.dimen.main_ad_window_h));
    this.popup.setTouchable(true);
    // Focusable, so the buttons receive D-pad keys.
    this.popup.setFocusable(true);
    this.popup.setBackgroundDrawable(new BitmapDrawable());
    this.popup.setOnDismissListener(this.dismissListener);
    this.adType = SPUtils
        .getInstance()
        .getInt("NEWS_OR_BANNER", 0);
  }

  public void dismissPopup() {
    if (this.popup != null) {
      this.popup.dismiss();
    }
  }

  // 内部类 - 广告弹窗点击监听器
  public static final class AdClickListener implements View.OnClickListener {
    public PopupAdWindow owner;

    public AdClickListener(PopupAdWindow owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View view) {
      if (this.owner == null) {
        return;
      }

      SPUtils sp = SPUtils.getInstance();
      switch (view.getId()) {
        case R.id.main_ad_v1:
          // Example: with adType 2, a click on the first button sets adChanged to true, and a
          // click on the second sets it to false.
          this.owner.adChanged = this.owner.adType != 1;
          sp.put("NEWS_OR_BANNER", 1);
          this.owner.dismissPopup();
          break;
        case R.id.main_ad_v2:
          this.owner.adChanged = this.owner.adType != 2;
          sp.put("NEWS_OR_BANNER", 2);
          this.owner.dismissPopup();
          break;
        case R.id.main_ad_v3:
          this.owner.adChanged = this.owner.adType != 3;
          sp.put("NEWS_OR_BANNER", 3);
          this.owner.dismissPopup();
          break;
      }
    }
  }

  // 内部类 - 广告弹窗关闭监听器
  public static final class AdDismissListener implements PopupWindow.OnDismissListener {
    public PopupAdWindow owner;

    public AdDismissListener(PopupAdWindow owner) {
      this.owner = owner;
    }

    @Override
    public void onDismiss() {
      if (this.owner == null) {
        return;
      }

      int type = this.owner.adType;
      boolean changed = this.owner.adChanged;
      // A first run with adType 0 always sends 53, even without a click; a stored 1 chosen again
      // as 1 sends nothing.
      if (type == 0 || changed) {
        Utils.sendMsg(this.owner.handler, MSG.CHANGE_HOME_SETTING);
      }

      // Clearing owner makes any later dismiss callback return early.
      this.owner = null;
    }
  }

  // 内部类 - 广告弹窗按键监听器
  public static final class AdKeyListener implements View.OnKeyListener {
    public AdKeyListener() {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
      int action = event.getAction();
      // Never consumes a key, so default handling goes ahead.
      return false;
    }
  }
}
