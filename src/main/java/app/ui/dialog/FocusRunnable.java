/*
 * Runnable posted on the button row that moves focus onto the dialog's cancel button, reaching it
 * through the listener's dialog reference.
 */
package app.ui.dialog;

import com.rendara.utils.Utils;

// 延迟将焦点移到取消按钮
public final class FocusRunnable implements Runnable {
  public final AddAppDialog.AddAppListener listener;

  public FocusRunnable(AddAppDialog.AddAppListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    Utils.changeViewFocus(listener.dialog.cancelButton, true, true);
  }
}
