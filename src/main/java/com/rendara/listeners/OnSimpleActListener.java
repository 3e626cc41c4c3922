/*
 * Every callback of OnActListener has an empty body here. A subclass such as
 * MGlideModule.ActivityListener overrides only onToken and gets no-ops for the other eight.
 */
package com.rendara.listeners;

import com.rendara.interfaces.OnActListener;

import java.io.File;
import java.util.List;

/**
 * OnActListener that does nothing; subclasses override what they need.
 */
public class OnSimpleActListener implements OnActListener {
	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onToken() {
	}

	@Override
	public void onInfo(String info, long extra) {
	}

	@Override
	public void onImg(List<String> urls) {
	}

	@Override
	public void onUpdate(File file, String tips) {
	}

	@Override
	public void onPay(boolean success, String msg) {
	}

	@Override
	public void onFeedBackLogNotify(String msg) {
	}

	@Override
	public void onPubIpAddOver() {
	}
}
