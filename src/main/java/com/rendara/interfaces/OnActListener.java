package com.rendara.interfaces;

import java.io.File;
import java.util.List;

/**
 * Login, heartbeat, pay and update events that LinkManager hands to its listeners.
 */
public interface OnActListener {
	void onFailed();

	void onSuccess();

	void onToken();

	void onInfo(String info, long extra);

	void onImg(List<String> urls);

	void onUpdate(File file, String tips);

	void onPay(boolean success, String msg);

	void onFeedBackLogNotify(String msg);

	void onPubIpAddOver();
}
