package com.rendara.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.calrelia.utils.JsonHelper;
import com.rendara.R;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The API, data and vod hosts in use and their rotation. The API host list starts with the host
 * that last worked, then the init host; a login reply may bring its own lists (api_hosts,
 * data_hosts, vod_hosts). The data host defaults to the API host's scheme://host:port; the system
 * property rendara.data.host replaces it (runs and tests point it at this machine).
 */
public class HostUtil {
	private static HostUtil ins;

	private final List<String> apiHosts = new CopyOnWriteArrayList<>();
	private final List<String> dataHosts = new CopyOnWriteArrayList<>();
	private final List<String> vodHosts = new CopyOnWriteArrayList<>();
	private volatile int apiIndex;
	private volatile int dataIndex;
	private volatile boolean serverHosts;

	public static synchronized HostUtil Ins() {
		if (ins == null) {
			ins = new HostUtil();
		}
		return ins;
	}

	public synchronized void init(Context context, String innerHost) {
		apiHosts.clear();
		dataHosts.clear();
		vodHosts.clear();
		serverHosts = false;
		apiIndex = dataIndex = 0;
		String cached = AppAdapter.Ins().getStr(context.getString(R.string.cache_spec_api_hosts));
		if (!TextUtils.isEmpty(cached)) apiHosts.add(cached);
		if (!TextUtils.isEmpty(innerHost) && !apiHosts.contains(innerHost)) apiHosts.add(innerHost);
		dataHosts.add(System.getProperty("rendara.data.host", origin(innerHost)));
	}

	private static String origin(String url) {
		try {
			URI uri = URI.create(url);
			return uri.getScheme() + "://" + uri.getRawAuthority();
		} catch (Exception e) {
			return "";
		}
	}

	public synchronized void handleServerHosts(Context context, JsonObject data) {
		JsonArray api = JsonHelper.getAsArray(data, "api_hosts");
		JsonArray dat = JsonHelper.getAsArray(data, "data_hosts");
		JsonArray vod = JsonHelper.getAsArray(data, "vod_hosts");
		if (api != null && api.size() > 0) {
			String cur = getCurApiHost();
			apiHosts.clear();
			for (int i = 0; i < api.size(); i++) apiHosts.add(api.get(i).getAsString());
			apiIndex = Math.max(apiHosts.indexOf(cur), 0);
			serverHosts = true;
		}
		if (dat != null && dat.size() > 0) {
			dataHosts.clear();
			for (int i = 0; i < dat.size(); i++) dataHosts.add(dat.get(i).getAsString());
			dataIndex = 0;
		}
		if (vod != null) {
			vodHosts.clear();
			for (int i = 0; i < vod.size(); i++) vodHosts.add(vod.get(i).getAsString());
		}
	}

	public String getCurApiHost() {
		return apiHosts.isEmpty() ? "" : apiHosts.get(apiIndex % apiHosts.size());
	}

	public String getCurDataHost() {
		return dataHosts.isEmpty() ? "" : dataHosts.get(dataIndex % dataHosts.size());
	}

	public String getCurVodHost() {
		return vodHosts.isEmpty() ? getCurDataHost() : vodHosts.get(0);
	}

	public synchronized void switchNextApiHost() {
		if (!apiHosts.isEmpty()) apiIndex = (apiIndex + 1) % apiHosts.size();
	}

	public synchronized void switchNextDataHost() {
		if (!dataHosts.isEmpty()) dataIndex = (dataIndex + 1) % dataHosts.size();
	}

	public int getApiHostNum() {
		return apiHosts.size();
	}

	/**
	 * True while the API hosts are the local ones, not a list from the server.
	 */
	public boolean getApiHostsNoDataApi() {
		return !serverHosts;
	}

	/**
	 * Puts the host that worked first, so it is tried first.
	 */
	public synchronized void setHostForCurApi(String host) {
		apiHosts.remove(host);
		apiHosts.add(0, host);
		apiIndex = 0;
	}

	/**
	 * Uses the data host paired with the given API host (same place in the lists).
	 */
	public synchronized void syncApiAndDataHost(String apiHost) {
		int i = apiHosts.indexOf(apiHost);
		if (i >= 0 && i < dataHosts.size()) dataIndex = i;
	}
}
