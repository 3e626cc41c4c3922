package com.rendara.utils;

import android.content.Context;

import com.garnonix.db.utils.MHttpDns;
import com.rendara.data.HttpResult;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The one HTTP client of the SDK: JSON posts to the API host, GETs to the data host. Host names
 * are resolved by MHttpDns.
 */
public class OKHttpUtils {
	private static final String TAG = "OKHttpUtils";
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static OKHttpUtils ins;

	private OkHttpClient client;
	private MHttpDns dns;

	public static synchronized OKHttpUtils getIns() {
		if (ins == null) {
			ins = new OKHttpUtils();
		}
		return ins;
	}

	public synchronized void initNetTools(Context context) {
		if (client != null) {
			return;
		}
		dns = new MHttpDns(context.getApplicationContext());
		client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.dns(dns)
				.build();
	}

	public synchronized void release() {
		if (client != null) {
			client.dispatcher().cancelAll();
			client.connectionPool().evictAll();
			client = null;
		}
		if (dns != null) {
			dns.release();
			dns = null;
		}
	}

	/**
	 * Posts the JSON and returns the reply body, or "" on any failure.
	 */
	public String getJsonUrlStr(String host, String json) {
		String result = getJsonUrlStrNew(host, json).getResult();
		return result == null ? "" : result;
	}

	/**
	 * Posts the JSON; the result holds the HTTP code, the body and the error text of a failure.
	 */
	public HttpResult getJsonUrlStrNew(String host, String json) {
		HttpResult httpResult = new HttpResult();
		Request request = new Request.Builder().url(host).post(RequestBody.create(JSON, json)).build();
		try (Response response = client.newCall(request).execute()) {
			httpResult.setCode(response.code());
			ResponseBody body = response.body();
			httpResult.setResult(body == null ? "" : body.string());
		} catch (Exception e) {
			MLog.e(TAG, "getJsonUrlStrNew " + host + ": " + e);
			httpResult.setErrMsg(e.toString());
			httpResult.setResult("");
		}
		return httpResult;
	}

	/**
	 * GETs the url with the given headers; the body of a 2xx reply, else "".
	 */
	public String getUrlStr(String url, Map<String, String> headers) {
		Request.Builder builder = new Request.Builder().url(url);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				builder.addHeader(header.getKey(), header.getValue());
			}
		}
		try (Response response = client.newCall(builder.build()).execute()) {
			ResponseBody body = response.body();
			return response.isSuccessful() && body != null ? body.string() : "";
		} catch (Exception e) {
			MLog.e(TAG, "getUrlStr " + url + ": " + e);
			return "";
		}
	}

	/**
	 * GETs the url; the caller reads and closes the reply.
	 */
	public Response pUrl(String url) throws IOException {
		return client.newCall(new Request.Builder().url(url).build()).execute();
	}
}
