/*
 * Application subclass that stores the application context and its PackageManager in static fields
 * during onCreate, so code without a Context can reach them. It also shows a custom toast. ctx(),
 * res(), getPackageManagerSelf() and showToast read those fields, so they only work after onCreate
 * has run.
 */
package com.calrelia.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrelia.x4.R;

import androidx.multidex.MultiDex;

public class AppMain extends Application {

    private static Context mCtx;
    private static PackageManager packageManager;
    private static boolean isBackground = false;

    public static Context ctx() {
        return mCtx;
    }

    public static PackageManager getPackageManagerSelf() {
        return packageManager;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex installation
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCtx = this;
        packageManager = getPackageManager();
    }

    public static Resources res() {
        return mCtx.getResources();
    }

    public static boolean isBackground() {
        return isBackground;
    }

    /**
     * Joins the arguments in order with no separator, so toSer("a", "b", "c") gives "abc"; a null
     * argument is appended as the text null.
     */
    public static String toSer(String... values) {
        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        for (String val : values) {
            builder.append(val);
        }
        return builder.toString();
    }

    public static void showToast(String val) {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.toast_layout, null);
        TextView tv = v.findViewById(R.id.toast_text);
        tv.setText(val);
        Toast toast = new Toast(mCtx);
        // Anchored at the top centre and pushed down by the show_toast_yOffset dimension, which
        // getDimension returns in pixels and the cast truncates.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) AppMain.res().getDimension(R.dimen.show_toast_yOffset));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
    }
}
