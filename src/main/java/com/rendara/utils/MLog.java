package com.rendara.utils;

import android.content.Context;
import android.util.Log;

import com.rendara.loader.LinkManager;

/**
 * Logcat logging; the *WithLog forms also append to the local log file that a failed login
 * uploads.
 */
public class MLog {
	private static Context ctx;

	public static void init(Context context) {
		ctx = context.getApplicationContext();
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void dWithLog(String tag, String msg) {
		d(tag, msg);
		LinkManager.wLog(ctx, tag + ": " + msg);
	}

	public static void eWithLog(String tag, String msg) {
		e(tag, msg);
		LinkManager.wLog(ctx, tag + ": " + msg);
	}
}
