/*
 * Wraps one lazily created instance around the preferences file app_adapter. init must run first:
 * until then, and after release, every save is dropped and every read returns its default ("", 0
 * or false).
 */
package com.rendara.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendara.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value settings of the app, kept in one preferences file.
 */
public class AppAdapter {
	private static AppAdapter ins;
	private SharedPreferences sp;

	public static synchronized AppAdapter Ins() {
		if (ins == null) {
			ins = new AppAdapter();
		}
		return ins;
	}

	/**
	 * Only the first call opens the file; later calls keep it, whatever context they pass.
	 */
	public synchronized void init(Context context) {
		if (sp == null) {
			sp = context.getApplicationContext().getSharedPreferences("app_adapter", Context.MODE_PRIVATE);
		}
	}

	public synchronized void release() {
		sp = null;
	}

	public void saveStr(String key, String val) {
		if (sp != null) sp.edit().putString(key, val).apply();
	}

	public String getStr(String key) {
		return sp == null ? "" : sp.getString(key, "");
	}

	public void saveLong(String key, long val) {
		if (sp != null) sp.edit().putLong(key, val).apply();
	}

	public void saveInt(String key, int val) {
		if (sp != null) sp.edit().putInt(key, val).apply();
	}

	public int getInt(String key) {
		return sp == null ? 0 : sp.getInt(key, 0);
	}

	public void saveB(String key, boolean val) {
		if (sp != null) sp.edit().putBoolean(key, val).apply();
	}

	public boolean getB(String key) {
		return sp != null && sp.getBoolean(key, false);
	}

	public void remove(String key) {
		if (sp != null) sp.edit().remove(key).apply();
	}

	/**
	 * The banner image URLs of the last login reply.
	 */
	public List<String> getSysImgUrls(Context context) {
		// An unset key reads as "", which Gson turns into null, so the caller gets an empty list
		// rather than null.
		List<String> urls = new Gson().fromJson(getStr(context.getString(R.string.cache_img_urls)), new TypeToken<List<String>>() {}.getType());
		return urls == null ? new ArrayList<>() : urls;
	}

	public void cacheSysImgUrls(Context context, List<String> urls) {
		// A null list is stored as the text null, which reads back as null and so becomes an empty
		// list.
		saveStr(context.getString(R.string.cache_img_urls), new Gson().toJson(urls));
	}
}
