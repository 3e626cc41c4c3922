package com.rendara.utils;

import java.util.regex.Pattern;

public class MacGenType {
	private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$|^[0-9A-Fa-f]{12}$");

	/**
	 * True for a MAC written as six hex pairs, with or without ':' or '-' between them.
	 */
	public static boolean jyMac(String mac) {
		return mac != null && MAC.matcher(mac.trim()).matches();
	}
}
