/*
 * Lazily created singleton; release drops it, so the next Ins() builds a new instance.
 */
package com.rendara.data;

public class RelativeAppHelper {
	private static RelativeAppHelper ins;

	public static synchronized RelativeAppHelper Ins() {
		if (ins == null) {
			ins = new RelativeAppHelper();
		}
		return ins;
	}

	public synchronized void release() {
		ins = null;
	}
}
