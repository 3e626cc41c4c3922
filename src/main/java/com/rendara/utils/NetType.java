package com.rendara.utils;

/**
 * The device MAC in use: the batch registration sets the MAC of each device it registers.
 */
public class NetType {
	private static volatile String defaultMac;

	public static void setDefaultMac(String mac) {
		defaultMac = mac;
	}

	public static String getDefaultMac() {
		return defaultMac;
	}
}
