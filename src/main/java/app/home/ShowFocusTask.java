/*
 * Kinds 1 and 0 follow the same order: content focusability is switched on first, then rootView
 * and the target view are passed to Utils.changeViewFocus with the last flag false and true. The
 * target is screenProjection for kind 1 and the remembered focusedView for kind 0.
 */
package app.home;

import com.rendara.utils.Utils;

/**
 * kind 為 1 或 0 時先恢復內容區的焦點狀態，再把焦點交給指定視圖；其餘情況直接請求焦點。
 */
public final class ShowFocusTask implements Runnable {

    public final int kind;
    public final SettingsFragment owner;

    public ShowFocusTask(SettingsFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            owner.setFocusMode(true);
            Utils.changeViewFocus(owner.rootView, true, false);
            Utils.changeViewFocus(owner.screenProjection, true, true);
        } else if (this.kind == 0) {
            owner.setFocusMode(true);
            Utils.changeViewFocus(owner.rootView, true, false);
            Utils.changeViewFocus(owner.focusedView, true, true);
        } else {
            // Other kinds leave content focusability and rootView untouched.
            owner.focusedView.requestFocus();
        }
    }
}
