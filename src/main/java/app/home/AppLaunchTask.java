/*
 * A Runnable posted for the home fragment that either launches the app named by the stored
 * "self_app" preference or puts focus back where it was. It reads and writes the host fragment's
 * fields directly. The restore path relies on focusedView having been recorded earlier, for
 * example by ResetViewTask or the bottom list click handler.
 */
package app.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.voiceprj.datas.CmdDatas;

/**
 * kind 為 0 時啟動「self_app」設定的應用（直播、點播或指定包名），
 * 其餘情況將焦點還原到先前記錄的視圖。
 */
public final class AppLaunchTask implements Runnable {

    public final int kind;
    public final HomeFragment host;

    public AppLaunchTask(HomeFragment host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Default shares the restore branch, so every kind other than 0 restores focus.
            default:
            case 1: {
                // When the remembered view is one of the two app lists, focus goes to that list's
                // first item rather than to the list container.
                if (host.focusedView == host.bottomAppRv) {
                    host.bottomAdapter.requestFirstItemFocus();
                } else if (host.focusedView == host.topAppRv) {
                    host.topAdapter.requestFirstItemFocus();
                } else {
                    host.focusedView.requestFocus();
                    host.focusedView.toString();
                }
                break;
            }
            case 0: {
                final String name = SPUtils.getInstance().getString("self_app", "");
                // An unset or empty preference launches nothing.
                if (TextUtils.isEmpty(name)) {
                    break;
                }

                // The "live" and "vod" values both open the same fixed package with a type-2
                // command, differing only in the command text carried as an extra; with that package
                // missing, a not-installed toast shows. Any other value is taken as a package name.
                if (name.equals("live")) {
                    final CmdDatas cmdData = new CmdDatas();
                    cmdData.setCmdType(2);
                    cmdData.setCmdTexts("直播");
                    host.packageManager = host.getContext().getPackageManager();
                    final Intent intentApp = host.packageManager.getLaunchIntentForPackage("dream.tube");
                    if (intentApp == null) {
                        Toast.makeText(host.getContext(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    intentApp.putExtra("extra.action.op.data.type", "extra.action.op.data.type.other");
                    intentApp.putExtra("extra.action.op.data", cmdData);
                    host.startActivity(intentApp);
                } else if (name.equals("vod")) {
                    final CmdDatas cmdData = new CmdDatas();
                    cmdData.setCmdType(2);
                    cmdData.setCmdTexts("点播");
                    host.packageManager = host.getContext().getPackageManager();
                    final Intent intentApp = host.packageManager.getLaunchIntentForPackage("dream.tube");
                    if (intentApp == null) {
                        Toast.makeText(host.getContext(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    intentApp.putExtra("extra.action.op.data.type", "extra.action.op.data.type.other");
                    intentApp.putExtra("extra.action.op.data", cmdData);
                    host.startActivity(intentApp);
                } else {
                    // Any exception while looking up or starting the package is caught and
                    // reported with a not-installed toast.
                    try { //這部分也同樣有出問題的機會
                        final PackageManager manager = host.getContext().getPackageManager();
                        final Intent intentApp = manager.getLaunchIntentForPackage(name);
                        host.startActivity(intentApp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(host.getContext(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
