package com.dream.paylogin.interfaces;

/**
 * What a pay/login dialog hands back: which dialog, and the id and password typed in it.
 */
public interface PayResultCallback {
	void onResult(Class callCls, String id, String ps);
}
