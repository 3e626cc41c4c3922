/*
 * Immutable holder of a device id, set once from the constructor's argument.
 */
package com.rendara.data;

public class DevInfo {
	private final String id;

	public DevInfo(String mac) {
		this.id = mac;
	}

	public String getId() {
		return id;
	}
}
