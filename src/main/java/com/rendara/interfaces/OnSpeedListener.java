/*
 * Callback that hands a measured speed to its listener as a string.
 */
package com.rendara.interfaces;

public interface OnSpeedListener {
	void onSpeed(String speed);
}
