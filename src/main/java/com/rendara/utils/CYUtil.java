package com.rendara.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.calrelia.utils.JsonHelper;
import com.google.gson.JsonParser;
import com.rendara.data.UsrInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Request signing and the account text of the QR codes.
 */
public class CYUtil {

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * {sign, time}: the time in seconds and the MD5 of app id, method, time and app key.
	 */
	public static String[] genS(String method) {
		UsrInfo usrInfo = UsrInfo.Ins();
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		return new String[]{md5(usrInfo.getAppID() + method + time + usrInfo.getAppKEY()), time};
	}

	/**
	 * Makes the x-api-key from the app key and the account and stores it in usrInfo.
	 */
	public static void genXak(UsrInfo usrInfo) {
		usrInfo.setXak(md5(usrInfo.getAppKEY() + usrInfo.getInfo("SER_ID") + usrInfo.getInfo("SER_TOKEN")));
	}

	/**
	 * The text of the QR code shown to renew this device: its id, serial and app.
	 */
	public static String inQRText(Context context) {
		UsrInfo usrInfo = UsrInfo.Ins();
		JsonObject obj = new JsonObject();
		obj.addProperty("device_id", usrInfo.getInfo("REG_ID"));
		obj.addProperty("sn", usrInfo.getInfo("REG_SN"));
		obj.addProperty("app_id", usrInfo.getAppID());
		return obj.toString();
	}

	/**
	 * Takes the account from a scanned QR text ({client_id, password}) and stores it for the next
	 * login.
	 */
	public static void outQRText(Context context, String text) {
		try {
			JsonObject obj = JsonParser.parseString(text).getAsJsonObject();
			String id = JsonHelper.getAsString(obj, "client_id");
			String ps = JsonHelper.getAsString(obj, "password");
			if (TextUtils.isEmpty(id) || TextUtils.isEmpty(ps)) return;
			UsrInfo.Ins().setUsrID(id);
			UsrInfo.Ins().setUsrPS(ps);
			UsrInfo.Ins().setUsrTOKEN("");
			UsrInfo.Ins().writeUserInfo(context);
		} catch (Exception e) {
			MLog.e("CYUtil", "outQRText: " + e.getMessage());
		}
	}
}
