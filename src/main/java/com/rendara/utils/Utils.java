/*
 * Static helpers for an Android TV app that share no state. They cover package versions and
 * launching, a files folder and file writes, a random nonce and a UTC+8 timestamp, a JSON shape
 * check, Handler messaging that tolerates a null handler, view focus, network state, a public-IP
 * query to the data host and the device MAC. A few methods delegate to another: getSelfVerCode to
 * getVerCode, isNetAvailable to isNetAvailableWithInfo, saveDataToSD to getRootPath, and
 * startApp(context, package) to startAppWidthDatas.
 */
package com.rendara.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rendara.handler.IPParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class Utils {

	public static int getSelfVerCode(Context context) {
		return getVerCode(context, context.getPackageName());
	}

	/**
	 * The versionCode of an installed package, 0 when it is not installed.
	 */
	public static int getVerCode(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed; the
			// catch turns that, and any other failure, into 0.
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Parses an APK file without installing it; Android returns null when the archive cannot be
	 * parsed.
	 */
	public static PackageInfo getDiskApkPackageInfo(Context context, String path) {
		return context.getPackageManager().getPackageArchiveInfo(path, 0);
	}

	/**
	 * The folder for downloads and logs: the app's external files folder, else its files folder.
	 */
	public static String getRootPath(Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		// Creates the folder when it is missing; the boolean result is ignored, since it is also
		// false when the folder already exists.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static void saveDataToSD(Context context, String name, String data) {
		// Opening without append replaces any earlier file of that name. getBytes uses the
		// platform charset. Failures are only printed, so the caller cannot tell whether the write
		// happened.
		try (FileOutputStream fos = new FileOutputStream(new File(getRootPath(context), name))) {
			fos.write(data.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String genNonceStr() {
		// A random UUID has 36 characters; removing its 4 hyphens leaves 32 lowercase hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String genGMT8_FullTime() {
		// Gives 14 digits with no separators: year, month, day, 24-hour hour, minute, second. The
		// zone is fixed at GMT+8 whatever the device zone is, and Locale.US keeps the digits
		// ASCII.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return sdf.format(new Date());
	}

	public static boolean jsonIsErr(String json) {
		try {
			JsonElement element = JsonParser.parseString(json);
			// Input that parses as a JSON primitive counts as an error too: "42" or "\"x\"" gives
			// true, "{}" or "[]" gives false.
			return !element.isJsonObject() && !element.isJsonArray();
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Every sendMsg and removeMsg overload does nothing when the handler is null.
	 */
	public static void sendMsg(Handler handler, int what) {
		if (handler != null) handler.sendEmptyMessage(what);
	}

	public static void sendMsg(Handler handler, int what, long delay) {
		if (handler != null) handler.sendEmptyMessageDelayed(what, delay);
	}

	public static void sendMsg(Handler handler, Bundle data, int what) {
		if (handler == null) return;
		Message msg = handler.obtainMessage(what);
		// The receiver reads the Bundle with getData, not from obj.
		msg.setData(data);
		handler.sendMessage(msg);
	}

	/**
	 * An argument whose static type is Bundle picks the Bundle overload above, because it is more
	 * specific than Object; here the value lands in msg.obj.
	 */
	public static void sendMsg(Handler handler, Object obj, int what) {
		if (handler != null) handler.sendMessage(handler.obtainMessage(what, obj));
	}

	public static void removeMsg(Handler handler, int what) {
		// Also drops delayed messages queued by the delayed overload.
		if (handler != null) handler.removeMessages(what);
	}

	/**
	 * Sets whether the view can take focus and, when request is true, gives it focus.
	 */
	public static void changeViewFocus(View view, boolean focusable, boolean request) {
		if (view == null) return;
		view.setFocusable(focusable);
		// Setting touch-mode focusability too lets the view hold focus both in touch mode and with
		// the D-pad.
		view.setFocusableInTouchMode(focusable);
		if (request) view.requestFocus();
	}

	public static boolean isNetAvailable(Context context) {
		NetworkInfo info = isNetAvailableWithInfo(context);
		// A network that is only connecting gives false; there must be an active network and it
		// must be connected.
		return info != null && info.isConnected();
	}

	public static NetworkInfo isNetAvailableWithInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when the service is unavailable or there is no active network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * Asks the data host who this device is on the net: {ip, address, reply}, or null.
	 */
	public static String[] getPubIPInfo() {
		String reply = OKHttpUtils.getIns().getUrlStr(HostUtil.Ins().getCurDataHost() + "/json", null);
		// An empty or null reply gives null rather than an array of nulls.
		if (TextUtils.isEmpty(reply)) {
			return null;
		}
		IPParser parser = new IPParser();
		parser.parse(reply);
		// Index 0 is the IP, 1 the address, and 2 the raw reply, so callers can read other fields.
		return new String[]{parser.getIp(), parser.getAddr(), reply};
	}

	/**
	 * The device MAC as "AA:BB:CC:DD:EE:FF": the one set in NetType, else eth0's, wlan0's or the
	 * first other interface's; empty when there is none.
	 */
	public static String getDevID(Context context) {
		String mac = NetType.getDefaultMac();
		if (!TextUtils.isEmpty(mac)) {
			return mac;
		}
		try {
			byte[] found = null;
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] addr = ni.getHardwareAddress();
				// Interfaces without a 6-byte hardware address, such as loopback, are skipped.
				if (addr == null || addr.length != 6) continue;
				if (ni.getName().equals("eth0") || ni.getName().equals("wlan0")) {
					found = addr;
					break;
				}
				// The first other interface is only a fallback, and the scan goes on in case eth0
				// or wlan0 comes later. With the order p2p0, wlan0 the result is wlan0's MAC; with
				// eth0 before wlan0 it is eth0's.
				if (found == null) found = addr;
			}
			if (found == null) return "";
			StringBuilder sb = new StringBuilder();
			for (byte b : found) {
				if (sb.length() > 0) sb.append(':');
				// For a Byte, %X adds 256 to a negative value, so the byte 0xAB prints as "AB",
				// not "FFFFFFAB".
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Covers SocketException and the NullPointerException that Collections.list throws if
			// getNetworkInterfaces returns null.
			return "";
		}
	}

	public static boolean startApp(Context context, String packageName) {
		return startAppWidthDatas(context, null, packageName);
	}

	public static boolean startApp(Context context, String packageName, String className) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName(packageName, className));
			// NEW_TASK is needed when the context is not an Activity, such as a service or the
			// application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// False for ActivityNotFoundException, SecurityException and the like.
			return false;
		}
	}

	/**
	 * Launches a package (its TV entry first), with the extras when given. False when it has no
	 * launch entry or cannot start.
	 */
	public static boolean startAppWidthDatas(Context context, Bundle data, String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			// The leanback (TV launcher) entry wins; the ordinary launcher entry is tried only
			// when there is none.
			Intent intent = pm.getLeanbackLaunchIntentForPackage(packageName);
			if (intent == null) intent = pm.getLaunchIntentForPackage(packageName);
			if (intent == null) return false;
			if (data != null) intent.putExtras(data);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
