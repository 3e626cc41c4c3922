/*
 * Reads a market JSON reply and starts downloads of newer builds for the fixed list of packages in
 * the check_sys_app_packagename string array. parse walks root.data, then each category's item
 * array, skips entries whose packagename is not listed, and compares the listed version with the
 * installed version code. For each newer entry with a non-empty url it builds an UpdateApp and
 * hands it to ExActer.Ins().downloadUpdate. A failure inside one app entry is logged and the loop
 * moves on; any other failure ends parsing.
 */
package com.calrelia.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.calrelia.x4.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendara.data.UpdateApp;
import com.rendara.utils.MLog;
import com.rendara.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class MarketParser {

	private static final String TAG = "MarketParser";
	private Fragment fragment;

	public MarketParser(Fragment fragment) {
		this.fragment = fragment;
	}

	public void parse(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			return;
		}
		try {
			// If the resource array is empty there is nothing to match against, so the JSON is not
			// even parsed.
			List<String> packages = Arrays.asList(AppMain.res().getStringArray(R.array.check_sys_app_packagename));
			if(packages.size()==0){
				return;
			}
			JsonObject root = new JsonParser().parse(jsonStr).getAsJsonObject();
			// 分类
			JsonArray data = JsonHelper.getAsArray(root, "data");
			// A missing data array counts as zero categories; a missing item array likewise counts
			// as zero apps.
			int dataNum = null == data ? 0 : data.size();
			for (int i = 0; i < dataNum; i++) {
				// A non-object element makes this cast throw, which ends the whole parse through
				// the outer catch.
				JsonObject dataItem = (JsonObject) data.get(i);
				// 分类名字
				String dataItemNameStr = JsonHelper.getAsString(dataItem, "name");
				// 分类的item
				JsonArray dataItemItemArray = JsonHelper.getAsArray(dataItem, "item");

				int kindAppNum = null == dataItemItemArray ? 0 : dataItemItemArray.size();
				MLog.d(TAG, String.format("dataItemNameStr=%s kindAppNum=%d", dataItemNameStr, kindAppNum));

				for (int j = 0; j < kindAppNum; j++) {
					JsonObject app = (JsonObject) dataItemItemArray.get(j);
					String packageName = JsonHelper.getAsString(app, "packagename");
					if(!packages.contains(packageName)){
						continue;
					}

					try {
						// A missing or non-numeric version throws here and only this entry is
						// skipped. Example: listed 13 against installed 12 goes on to download,
						// while listed 12 against installed 12 is skipped.
						int version = Integer.parseInt(JsonHelper.getAsString(app, "version"));
						if(version<= Utils.getVerCode(AppMain.ctx(), packageName)){
							continue;
						}
						// 对应应用升级过来的
						// 下载链接
						String url = JsonHelper.getAsString(app, "url");
						if (TextUtils.isEmpty(url)) {
							continue;
						}

						UpdateApp updateApp = new UpdateApp();
						updateApp.setUrl(url);
						updateApp.setPackageName(packageName);
						updateApp.setVersion(version);

						// Fragment.getContext() returns null when the fragment is not attached to
						// a host, so the fragment given to the constructor should still be
						// attached when parse runs.
						ExActer.Ins().downloadUpdate(fragment.getContext(), updateApp);
					} catch (Exception e) {
						MLog.e(TAG, "sys app " + packageName + " " + e);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
