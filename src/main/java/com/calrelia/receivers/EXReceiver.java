/*
 * Turns custom broadcast actions into device actions: a shutdown or reboot request with
 * confirmation turned off, launching an app named in an extra or one of two fixed packages, and
 * opening specific Android TV settings screens. The action string is matched exactly against one
 * branch, and anything unmatched is ignored.
 */
package com.calrelia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rendara.utils.Utils;

public class EXReceiver extends BroadcastReceiver {

    private static final String TAG = "EXReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null or empty action stops here, before any branch is tried.
        if (TextUtils.isEmpty(action)) return;

        if ("ex.action.shutdown".equals(action)) {
            Intent intent1 = new Intent("com.android.internal.intent.action.REQUEST_SHUTDOWN");
            intent1.putExtra("android.intent.extra.KEY_CONFIRM", false);
            // A receiver's context is not an activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK; the reboot intent sets the same flag.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else if ("ex.action.reboot".equals(action)) {
            Intent intent1 = new Intent("android.intent.action.REBOOT");
            intent1.putExtra("android.intent.extra.KEY_CONFIRM", false);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else if ("ex.action.boot.third_app".equals(action)) {
            String pck = intent.getStringExtra("ex.action.extra_data.pck");
            // All extras, including the package extra itself, are forwarded with the launch; with
            // no package or an empty one nothing is started.
            Bundle bundle = intent.getExtras();
            if (!TextUtils.isEmpty(pck)) {
                Utils.startAppWidthDatas(context, bundle, pck);
            }
        } else if ("ex.action.settings".equals(action)) {
            // Each settings branch passes the settings package and a fully qualified activity
            // class to Utils.startApp.
            Utils.startApp(context, "com.android.tv.settings", "com.android.tv.settings.MainSettings");
        } else if ("ex.action.network".equals(action)) {
            Utils.startApp(context, "com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity");
        } else if ("ex.action.clean".equals(action)) {
            // Same helper as the extra-driven branch, but with a fixed package and no extras.
            Utils.startAppWidthDatas(context, null, "kantv.clean");
        } else if ("ex.action.tp".equals(action)) {
            Utils.startAppWidthDatas(context, null, "com.ionitech.airscreen");
        } else if ("ex.action.display".equals(action)) {
            Utils.startApp(context, "com.android.tv.settings", "com.android.tv.settings.device.displaysound.DisplaySoundActivity");
        } else if ("ex.action.language".equals(action)) {
            Utils.startApp(context, "com.android.tv.settings", "com.android.tv.settings.system.LanguageActivity");
        } else if ("ex.action.time".equals(action)) {
            Utils.startApp(context, "com.android.tv.settings", "com.android.tv.settings.system.DateTimeActivity");
        }
    }
}
