/*
 * Keeps one shared instance holding the account, token, device ids and app settings that requests
 * read. Account values live in a string map under keys such as SER_ID, SER_TOKEN and REG_ID.
 * readUserInfo fills the map from preferences and the device MAC, writeUserInfo saves the account
 * part back, and delInfos wipes both the map and the file. The file name is read from confName at
 * each call, so setConfName has to come before readUserInfo for both calls to use the same file.
 */
package com.rendara.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rendara.utils.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account, device, token and login state, shared by the whole app. The account and token are
 * kept in the preferences file named by the init confile.
 */
public class UsrInfo {
	private static UsrInfo ins;

	/**
	 * ConcurrentHashMap accepts no null values, so putInfo turns a null into a removal and getInfo
	 * turns a missing key into an empty string.
	 */
	private final Map<String, String> infos = new ConcurrentHashMap<>();
	private Context ctx;
	private String appID = "";
	private String appKEY = "";
	private String transferKey = "";
	private String providerStr = "";
	private String contentTAG = "";
	private String confName = "";
	private String innerHost = "";
	private boolean showTips;
	private int devType;
	private boolean autoRegMode;
	private boolean manuallyLogin;
	/**
	 * Volatile login state: isLoginOK reads -2 as logged in when a token is present, isExpireErr
	 * reads -3 as expired, and delInfos sets it to 0.
	 */
	private volatile int state;
	private String msgStr = "";
	private String errTips = "";
	private String errTipsHead = "";
	private long expireTimeStamp;
	private String expire = "0";
	private long sysTime;
	private String xak = "";

	public static synchronized UsrInfo Ins() {
		if (ins == null) {
			ins = new UsrInfo();
		}
		return ins;
	}

	public String getInfo(String key) {
		String val = infos.get(key);
		return val == null ? "" : val;
	}

	public void putInfo(String key, String val) {
		if (val == null) {
			infos.remove(key);
		} else {
			infos.put(key, val);
		}
	}

	/**
	 * Forgets the account and token, in memory and in the preferences.
	 */
	public void delInfos() {
		// App settings such as appID and appKEY are kept; before readUserInfo has set ctx, only
		// the in-memory values are cleared.
		infos.clear();
		state = 0;
		if (ctx != null) {
			prefs(ctx).edit().clear().apply();
		}
	}

	/**
	 * Reads the stored account; the device id comes from the MAC. A given account and password
	 * replace the stored ones (a registration also takes the password as the repeated one).
	 */
	public void readUserInfo(Context context, String account, String password, boolean signUp) {
		// Holding the application context keeps this long-lived singleton from retaining the
		// caller's Activity.
		ctx = context.getApplicationContext();
		SharedPreferences sp = prefs(ctx);
		String hardware = getInfo("APP_HARDWARE");
		putInfo("SER_ID", sp.getString("SER_ID", ""));
		putInfo("SER_PS", sp.getString("SER_PS", ""));
		putInfo("SER_TOKEN", sp.getString("SER_TOKEN", ""));
		putInfo("REG_PS", sp.getString("REG_PS", ""));
		putInfo("APP_HARDWARE", hardware);
		expire = sp.getString("EXPIRE", "0");
		expireTimeStamp = sp.getLong("EXPIRE_TIME", 0);
		String mac = Utils.getDevID(ctx);
		putInfo("REG_ID", mac);
		putInfo("REG_SN", mac.replace(":", ""));
		// Both values must be non-empty; otherwise the account read from preferences is kept
		// unchanged.
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			// A changed id or password drops the stored token: a stored SER_ID of a and a new
			// account b leave SER_TOKEN empty, so the old account's token is not reused.
			if (!account.equals(getInfo("SER_ID")) || !password.equals(getInfo("SER_PS"))) {
				putInfo("SER_TOKEN", "");
			}
			putInfo("SER_ID", account);
			putInfo("SER_PS", password);
			if (!signUp) {
				putInfo("REG_PS", password);
			}
		}
	}

	public void writeUserInfo(Context context) {
		// Writes only the account, token and expiry; REG_ID and REG_SN are not stored because
		// readUserInfo rebuilds them from the MAC. apply writes in the background.
		prefs(context).edit()
				.putString("SER_ID", getInfo("SER_ID"))
				.putString("SER_PS", getInfo("SER_PS"))
				.putString("SER_TOKEN", getInfo("SER_TOKEN"))
				.putString("REG_PS", getInfo("REG_PS"))
				.putString("EXPIRE", expire)
				.putLong("EXPIRE_TIME", expireTimeStamp)
				.apply();
	}

	private SharedPreferences prefs(Context context) {
		// An empty confName falls back to the file usr_info.
		return context.getSharedPreferences(TextUtils.isEmpty(confName) ? "usr_info" : confName, Context.MODE_PRIVATE);
	}

	/**
	 * True once readUserInfo has stored a non-empty device id from Utils.getDevID.
	 */
	public boolean regInfoIsOK() {
		return !TextUtils.isEmpty(getInfo("REG_ID"));
	}

	/**
	 * The token's second dash-separated part is its expiry in seconds.
	 */
	public boolean tokenExpired() {
		// The token needs exactly five parts. For x-100-a-b-c the second part is 100 seconds, or
		// 100000 ms, which is long past, so it counts as expired. An empty token splits into one
		// part and counts as expired, and so does a non-numeric second part.
		String[] parts = getInfo("SER_TOKEN").split("-");
		if (parts.length != 5) {
			return true;
		}
		try {
			return Long.parseLong(parts[1]) * 1000 <= java.lang.System.currentTimeMillis();
		} catch (NumberFormatException e) {
			return true;
		}
	}

	public boolean isLoginOK() {
		return state == -2 && !TextUtils.isEmpty(getInfo("SER_TOKEN"));
	}

	public boolean isExpireErr() {
		return state == -3;
	}

	public boolean isSupportAutoReg(Context context) {
		return !TextUtils.isEmpty(Utils.getDevID(context));
	}

	/**
	 * The e-mail sent with requests, made from the device serial; fresh makes it again for a new
	 * device serial.
	 */
	public String genEmail(boolean fresh) {
		String email = getInfo("REG_EMAIL");
		if (fresh || TextUtils.isEmpty(email)) {
			email = getInfo("REG_SN").toLowerCase() + "@device.local";
			putInfo("REG_EMAIL", email);
		}
		return email;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		// Null becomes an empty string, so CYUtil.genS never signs the text null.
		this.appID = appID == null ? "" : appID;
	}

	public String getAppKEY() {
		return appKEY;
	}

	public void setAppKEY(String appKEY) {
		this.appKEY = appKEY == null ? "" : appKEY;
	}

	public void setTransferKey(String transferKey) {
		this.transferKey = transferKey;
	}

	public void setProviderStr(String providerStr) {
		this.providerStr = providerStr;
	}

	public String getContentTAG() {
		return contentTAG;
	}

	public void setContentTAG(String contentTAG) {
		this.contentTAG = contentTAG;
	}

	public void setShowTips(boolean showTips) {
		this.showTips = showTips;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}

	public void setDevType(int devType) {
		this.devType = devType;
	}

	public String getInnerHost() {
		return innerHost;
	}

	/**
	 * The system property rendara.api.host, when set, replaces the given API host (runs and tests
	 * point it at this machine).
	 */
	public void setInnerHost(String innerHost) {
		// When the property is not set, getProperty returns innerHost unchanged.
		this.innerHost = java.lang.System.getProperty("rendara.api.host", innerHost);
	}

	public boolean isAutoRegMode() {
		return autoRegMode;
	}

	public void setAutoRegMode(boolean autoRegMode) {
		this.autoRegMode = autoRegMode;
	}

	public boolean isManuallyLogin() {
		return manuallyLogin;
	}

	public void setManuallyLogin(boolean manuallyLogin) {
		this.manuallyLogin = manuallyLogin;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMsgStr() {
		return msgStr;
	}

	public void setMsgStr(String msgStr) {
		this.msgStr = msgStr == null ? "" : msgStr;
	}

	public String getErrTips() {
		return errTips;
	}

	public void setErrTips(String errTips) {
		this.errTips = errTips;
	}

	public String getErrTipsHead() {
		return errTipsHead;
	}

	public void setErrTipsHead(String errTipsHead) {
		this.errTipsHead = errTipsHead;
	}

	public void setExpireTimeStamp(long expireTimeStamp) {
		this.expireTimeStamp = expireTimeStamp;
	}

	public String getExpire() {
		return expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public String getUsrTOKEN() {
		return getInfo("SER_TOKEN");
	}

	/**
	 * A null token removes the entry, after which getUsrTOKEN returns an empty string.
	 */
	public void setUsrTOKEN(String token) {
		putInfo("SER_TOKEN", token);
	}

	public void setSysTime(long sysTime) {
		this.sysTime = sysTime;
	}

	public void setUsrID(String usrID) {
		putInfo("SER_ID", usrID);
	}

	public void setUsrPS(String usrPS) {
		putInfo("SER_PS", usrPS);
	}

	public String getXak() {
		return xak;
	}

	public void setXak(String xak) {
		this.xak = xak;
	}
}
