/*
 * Describes an available package update: its name, version code, tip text and download url.
 */
package com.rendara.data;

import android.text.TextUtils;

/**
 * A package to update: equal when the package names are equal.
 */
public class UpdateApp {
	private String packageName;
	private int version;
	private String tips;
	private String url;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public boolean equals(Object o) {
		// Only the package name counts, so two entries for the same package with versions 3 and 5
		// are equal; TextUtils.equals also makes two null names equal.
		return o instanceof UpdateApp && TextUtils.equals(packageName, ((UpdateApp) o).packageName);
	}

	@Override
	public int hashCode() {
		// Hashes the same name that equals compares, with 0 for null, so a HashSet or HashMap
		// keeps one entry per package.
		return packageName == null ? 0 : packageName.hashCode();
	}

	@Override
	public String toString() {
		return "UpdateApp[" + packageName + " " + version + " " + url + "]";
	}
}
