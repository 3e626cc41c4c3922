/*
 * Abstract activity base that runs a card-based login, registration and payment flow through a set
 * of modal dialogs, plus a background check for app updates. Dialogs that collect an ID and
 * password report through a PayResultForwarder to onPayResult, which passes the pair to the
 * LinkManager in actCls according to which dialog class sent it. Results from actCls come back
 * through LoginPayListener, which moves to the main thread via the create*Handler methods before
 * touching any dialog. Each dialog field holds at most one live instance, because its show method
 * first calls the matching hide method, which dismisses the dialog and nulls the field.
 * execExDestroy cuts the links to actCls, the forwarder and the update scan.
 */
package com.dream.paylogin.acts;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.dream.paylogin.R;
import com.dream.paylogin.interfaces.ActerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rendara.loader.LinkManager;
import com.rendara.data.UpdateApp;
import com.rendara.data.UsrInfo;
import com.rendara.listeners.OnSimpleActListener;
import com.rendara.utils.CYUtil;
import com.rendara.utils.HostUtil;
import com.calrelia.utils.JsonHelper;
import com.rendara.utils.OKHttpUtils;
import com.rendara.utils.Utils;

import com.dream.paylogin.dialogs.PayExpireTipsDialog;
import com.dream.paylogin.dialogs.PayInfoPasswordDialog;
import com.dream.paylogin.dialogs.PayInputCardDialog;
import com.dream.paylogin.dialogs.PayLoginErrTipsDialog;
import com.dream.paylogin.dialogs.PayLoginOpDialog;
import com.dream.paylogin.dialogs.PayLoginSelDialog;
import com.dream.paylogin.dialogs.PayRegOpDialog;
import com.dream.paylogin.dialogs.PayRegSelDialog;
import com.dream.paylogin.dialogs.PayRegTipsDialog;
import com.dream.paylogin.dialogs.UpdateDialog;
import com.dream.paylogin.interfaces.PayResultCallback;
import core.PayHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public abstract class PayLoginActPage extends ActerActivity {

	private static final String TAG = "PayLoginActPage";
	/**
	 * Request code used when launching PayLoginQRCodeActPage for a result.
	 */
	private static final int REQUEST_CODE_QR_CODE = 0x7fff;

	/**
	 * Performs the pay and init tasks. It may be null, so every use in this class checks it first,
	 * and execExDestroy clears it.
	 */
	public LinkManager actCls;
	/**
	 * Each dialog field is non-null only while its dialog is open, and result handling branches on
	 * which fields are set.
	 */
	public PayLoginOpDialog payLoginOpDialog;
	public PayLoginSelDialog payLoginSelDialog;
	public PayLoginErrTipsDialog payLoginErrTipsDialog;
	public PayRegOpDialog payRegOpDialog;
	public PayRegSelDialog payRegSelDialog;
	public PayRegTipsDialog payRegTipsDialog;
	public PayExpireTipsDialog payExpireTipsDialog;
	public PayInputCardDialog payInputCardDialog;
	public PayInfoPasswordDialog payInfoPasswordDialog;

	/**
	 * Passed to the dialogs that collect credentials. Because the page is held in a plain field,
	 * execExDestroy can detach it so late callbacks do nothing.
	 */
	private PayResultForwarder onPayResultListener = new PayResultForwarder(this);

	/**
	 * Observable.empty() completes at once, and observeOn moves that completion to the main
	 * thread, so the dialog work in run() happens on the UI thread whichever thread calls this.
	 */
	public void createLoginResultHandler(final boolean success) {
		Observable.empty().observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(new Action() {
					@Override
					public void run() {
						// An open registration dialog takes precedence over the login dialog. If
						// neither is open, the result is dropped without a message.
						if (payRegOpDialog != null) {
							int resId = success ? R.string.pay_registering_ok : R.string.pay_registering_err;
							onPayMessage(PayRegOpDialog.class, getString(resId));
						} else if (payLoginOpDialog != null) {
							int resId = success ? R.string.pay_login_ok : R.string.pay_login_err;
							onPayMessage(PayLoginOpDialog.class, getString(resId));
						}
					}
				})
				.subscribe();
	}

	/**
	 * Uses the same main-thread hop as createLoginResultHandler. A success closes every dialog
	 * and, if the user is not yet logged in, restarts the init task with no credentials.
	 */
	public void createPayResultHandler(final boolean success) {
		Observable.empty().observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(new Action() {
					@Override
					public void run() {
						if (success) {
							PayHelper.showMessage(PayLoginActPage.this, getString(R.string.pay_success));
							hidePayAllDialog();
							if (!UsrInfo.Ins().isLoginOK()
									&& PayLoginActPage.this.actCls != null) {
								PayLoginActPage.this.actCls.startInitTask(true, true);
							}
						} else {
							// With no registration dialog open, a failure is treated as a wrong
							// card number or password. With a registration dialog open, it falls
							// through to the expiry tips, using the stored REG_ID and REG_PS.
							if (payRegOpDialog == null) {
								PayHelper.showMessage(PayLoginActPage.this, getString(R.string.pay_num_and_ps_no_right));
								if (payInputCardDialog != null) {
									// Clearing submitted and both inputs lets the user retype and
									// submit the card again.
									payInputCardDialog.submitted = false;
									payInputCardDialog.idInput.setText("");
									payInputCardDialog.psInput.setText("");
								}
							} else {
								hidePayAllDialog();
								showPayExpireTipsDialog(UsrInfo.Ins().getInfo("REG_ID"),
										UsrInfo.Ins().getInfo("REG_PS"),
										UsrInfo.Ins().isExpireErr());
							}
						}
					}
				})
				.subscribe();
	}

	/**
	 * Uses the same main-thread hop so the update dialog is built on the UI thread.
	 */
	public void createUpdateHandler(final File updateFile, final String versionName, final String changeLog) {
		Observable.empty().observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(new Action() {
					@Override
					public void run() {
						showUpdateDialog(updateFile, versionName, changeLog);
					}
				})
				.subscribe();
	}

	@Override
	public void execExDestroy() {
		super.execExDestroy();
		actCls = null;
		// Disposing stops the background update scan from running on after the page is gone.
		if (scanConfDisposable != null) {
			scanConfDisposable.dispose();
			scanConfDisposable = null;
		}
		if (onPayResultListener != null) {
			// The forwarder may still be held by a dialog, so its page is nulled as well and any
			// later results are ignored.
			onPayResultListener.page = null;
			onPayResultListener = null;
		}
	}

	/**
	 * Each hide call does nothing when its dialog is already closed, so this is safe to call at
	 * any time.
	 */
	public void hidePayAllDialog() {
		hidePayExpireTipsDialog();
		hidePayInputCardDialog();
		hidePayLoginErrTipsDialog();
		hidePayLoginOpDialog();
		hidePayLoginSelDialog();
		hidePayRegOpDialog();
		hidePayRegSelDialog();
		hidePayRegTipsDialog();
		hidePayInfoPasswordDialog();
	}

	/**
	 * All hide methods use this pattern: dismiss, then null the field, so a second call is a no-op
	 * and a null field means closed.
	 */
	public void hidePayExpireTipsDialog() {
		if (payExpireTipsDialog != null) {
			payExpireTipsDialog.dismiss();
			payExpireTipsDialog = null;
		}
	}

	public void hidePayInfoPasswordDialog() {
		if (payInfoPasswordDialog != null) {
			payInfoPasswordDialog.dismiss();
			payInfoPasswordDialog = null;
		}
	}

	public void hidePayInputCardDialog() {
		if (payInputCardDialog != null) {
			payInputCardDialog.dismiss();
			payInputCardDialog = null;
		}
	}

	public void hidePayLoginErrTipsDialog() {
		if (payLoginErrTipsDialog != null) {
			payLoginErrTipsDialog.dismiss();
			payLoginErrTipsDialog = null;
		}
	}

	public void hidePayLoginOpDialog() {
		if (payLoginOpDialog != null) {
			payLoginOpDialog.dismiss();
			payLoginOpDialog = null;
		}
	}

	public void hidePayLoginSelDialog() {
		if (payLoginSelDialog != null) {
			payLoginSelDialog.dismiss();
			payLoginSelDialog = null;
		}
	}

	public void hidePayRegOpDialog() {
		if (payRegOpDialog != null) {
			payRegOpDialog.dismiss();
			payRegOpDialog = null;
		}
	}

	public void hidePayRegSelDialog() {
		if (payRegSelDialog != null) {
			payRegSelDialog.dismiss();
			payRegSelDialog = null;
		}
	}

	public void hidePayRegTipsDialog() {
		if (payRegTipsDialog != null) {
			payRegTipsDialog.dismiss();
			payRegTipsDialog = null;
		}
	}

	private UpdateDialog updateDialog;

	public void hideUpdateDialog() {
		if (updateDialog != null) {
			updateDialog.dismiss();
			updateDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// createActer runs only after super.onCreate has set up the activity.
		createActer();
	}

	/**
	 * By default this does nothing. createLoginResultHandler sends its status strings here, tagged
	 * with the dialog class they concern.
	 */
	public void onPayMessage(Class callCls, String message) {

	}

	/**
	 * callCls must be non-null. Auto-registration mode is switched off first, so every branch
	 * except PayRegSelDialog leaves it off, and an unknown class only clears the mode.
	 */
	public void onPayResult(Class callCls, String payID, String payPS) {
		UsrInfo.Ins().setAutoRegMode(false);
		if (callCls.equals(PayInputCardDialog.class)) {
			if (actCls != null) actCls.pay(PayLoginActPage.this, payID, payPS);
		} else if (callCls.equals(PayLoginOpDialog.class)) {
			UsrInfo.Ins().setAutoRegMode(false);
			// The login and registration branches differ only in the third argument to
			// startInitTask: true from the login dialog, false from the registration dialog.
			if (actCls != null) actCls.startInitTask(payID, payPS, true, true);
		} else if (callCls.equals(PayRegOpDialog.class)) {
			UsrInfo.Ins().setAutoRegMode(false);
			if (actCls != null) actCls.startInitTask(payID, payPS, false, true);
		} else if (callCls.equals(PayRegSelDialog.class)) {
			// Choosing auto-registration closes the selection and tips dialogs, then starts the
			// init task without an ID or password.
			UsrInfo.Ins().setAutoRegMode(true);
			hidePayRegSelDialog();
			hidePayRegTipsDialog();
			if (actCls != null) actCls.startInitTask(false, true);
		}
	}

	private Disposable scanConfDisposable;

	/**
	 * Runs on the io scheduler, so the network requests stay off the main thread. Does nothing
	 * when baseCls is null.
	 */
	public void scanConfig(final LinkManager baseCls) {
		ObservableOnSubscribe<Object> scanObserver = new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(ObservableEmitter<Object> emitter) {
				if (baseCls == null) return;
				try {
					HostUtil hostUtil = HostUtil.Ins();
					final String[] fixUpdFiles = {"update.json", "update.json.bak"};
					OKHttpUtils okHttpUtils = OKHttpUtils.getIns();
					JsonArray jsonArray = null;
					String urlString = null;
					// Try each update file; retry on the next data host when the response is empty
					for (String fixUpdFile : fixUpdFiles) {
						// i runs from 0 to 3, giving four attempts per file. Attempt 0 uses the
						// current data host, and attempts 1 to 3 each switch to the next host
						// first. The loop stops at the first non-empty response.
						for (int i = 0; i <= 3; i++) {
							if (i > 0) {
								hostUtil.switchNextDataHost();
							}
							urlString = String.format("%s/static/ug2ydw78/%s/%s", hostUtil.getCurDataHost(), UsrInfo.Ins().getAppID(), fixUpdFile);
							// urlString is reused here: from this point it holds the downloaded
							// response body, not the address.
							urlString = okHttpUtils.getUrlStr(urlString, baseCls.reqInnerHeaders(PayLoginActPage.this, false));
							if (!TextUtils.isEmpty(urlString)) break;
						}
						jsonArray = JsonHelper.getAsArray(urlString);
						// update.json.bak is tried only when update.json gives no JSON array.
						if (jsonArray != null) break;
					}
					if (jsonArray == null) return;
					String curPkgName = getPackageName();
					int curVersionCode = Utils.getVerCode(PayLoginActPage.this, curPkgName);
					int size = jsonArray.size();
					// The first entry with a non-empty url and a package_name equal to this app's
					// package decides the outcome. The break below ends the loop whether or not
					// that entry is newer.
					for (int i = 0; i < size; i++) {
						JsonObject jsonElement = jsonArray.get(i).getAsJsonObject();
						String url = JsonHelper.getAsString(jsonElement, "url");
						String version = JsonHelper.getAsString(jsonElement, "version");
						String pkgName = JsonHelper.getAsString(jsonElement, "package_name");
						// Calling equals on curPkgName also rejects entries whose package_name is
						// missing.
						if (TextUtils.isEmpty(url) || !curPkgName.equals(pkgName)) continue;
						// A version string that is not a number throws NumberFormatException,
						// which the catch below absorbs, ending the check.
						int fileVersion = Integer.parseInt(version);
						// Example: if the installed versionCode is 12, an entry with version "15"
						// starts a download of version 15, while "12" starts nothing.
						if (fileVersion > curVersionCode) {
							UpdateApp updateApp = new UpdateApp();
							updateApp.setPackageName(pkgName.trim());
							updateApp.setUrl(url.trim());
							updateApp.setVersion(fileVersion);
							baseCls.downloadUpdate(PayLoginActPage.this, updateApp);
						}
						break;
					}
				} catch (Exception e) {
					// update check failures are ignored
				}
			}
		};
		Observable<Object> scanObservable = Observable.create(scanObserver);
		Scheduler scheduler = Schedulers.io();
		// The disposable is kept so execExDestroy can stop the scan.
		scanConfDisposable = scanObservable.subscribeOn(scheduler)
				.observeOn(scheduler)
				.subscribe();
	}

	public void showActDialog() {
		// The state codes -9, -5 and -3 each get a dedicated dialog. Any other state shows a
		// generic alert.
		switch (UsrInfo.Ins().getState()) {
			case -9:
				showPayLoginErrTipsDialog(UsrInfo.Ins().getErrTips());
				// After an error, the open login or registration dialog is reset so the user can
				// enter new credentials.
				if (payLoginOpDialog != null) {
					payLoginOpDialog.submitted = false;
					payLoginOpDialog.idInput.setText("");
					payLoginOpDialog.psInput.setText("");
				} else if (payRegOpDialog != null) {
					payRegOpDialog.submitted = false;
					payRegOpDialog.regPs = "";
					payRegOpDialog.regId = "";
					payRegOpDialog.idInput.setText("");
					payRegOpDialog.psInput.setText("");
				}
				break;
			case -5:
				showPayRegTipsDialog();
				break;
			case -3:
				hidePayRegTipsDialog();
				hidePayRegSelDialog();
				if (payRegOpDialog != null) {
					String payID = payRegOpDialog.regId;
					String payPS = payRegOpDialog.regPs;
					// If the registration dialog already holds both an ID and a password, they go
					// straight to pay, and the break leaves the switch with that dialog still
					// open.
					if (!TextUtils.isEmpty(payID) && !TextUtils.isEmpty(payPS)) {
						if (actCls != null) {
							actCls.pay(PayLoginActPage.this, payID, payPS);
						}
						break;
					}
				}
				// Otherwise the registration dialog is closed and the expiry tips are shown with
				// the stored REG_ID and REG_PS.
				hidePayRegOpDialog();
				showPayExpireTipsDialog(UsrInfo.Ins().getInfo("REG_ID"),
						UsrInfo.Ins().getInfo("REG_PS"),
						UsrInfo.Ins().isExpireErr());
				break;
			default:
				showDefaultActDialog();
				break;
		}
	}

	/**
	 * This alert is not stored in a field, so hidePayAllDialog cannot close it. Only its cancel
	 * button dismisses it.
	 */
	public void showDefaultActDialog() {
		new AlertDialog.Builder(this, android.R.style.Theme_Dialog)
				.setCancelable(false)
				.setTitle(R.string.tips)
				.setMessage(UsrInfo.Ins().getErrTipsHead() + "\n" + UsrInfo.Ins().getErrTips())
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
				.create()
				.show();
	}

	public void showPayExpireTipsDialog(String payID, String payPS, boolean expireErr) {
		hidePayExpireTipsDialog();
		Resources rs = getResources();
		String qrText = CYUtil.inQRText(getApplicationContext());
		payExpireTipsDialog = new PayExpireTipsDialog(this, R.style.DialogTheme);
		// An expiry error makes the dialog non-cancelable, so it cannot be dismissed with back.
		payExpireTipsDialog.setCancelable(!expireErr);
		payExpireTipsDialog.regId = payID;
		payExpireTipsDialog.regPs = payPS;
		payExpireTipsDialog.qrText = qrText;
		payExpireTipsDialog.expireErr = expireErr;
		payExpireTipsDialog.show();
		// getDimensionPixelSize rounds to the nearest pixel and never returns 0 for a non-zero
		// size, while (int) getDimension truncates. Example: 300.6px gives 301 here but 300 in the
		// casts below.
		payExpireTipsDialog.getWindow().setLayout(rs.getDimensionPixelSize(R.dimen.pay_expire_tips_dialog_w),rs.getDimensionPixelSize(R.dimen.pay_expire_tips_dialog_h));
	}

	/**
	 * Reuses the expiry dialog's dimensions and registers no result listener.
	 */
	public void showPayInfoPasswordDialog() {
		hidePayInfoPasswordDialog();
		Resources rs = getResources();
		payInfoPasswordDialog = new PayInfoPasswordDialog(this, R.style.DialogTheme);
		payInfoPasswordDialog.setCancelable(false);
		payInfoPasswordDialog.show();
		payInfoPasswordDialog.getWindow().setLayout(rs.getDimensionPixelSize(R.dimen.pay_expire_tips_dialog_w),rs.getDimensionPixelSize(R.dimen.pay_expire_tips_dialog_h));
	}

	public void showPayInputCardDialog() {
		hidePayInputCardDialog();
		Resources rs = getResources();
		payInputCardDialog = new PayInputCardDialog(this, R.style.DialogTheme);
		payInputCardDialog.setCancelable(false);
		payInputCardDialog.show();
		payInputCardDialog.getWindow().setLayout((int) rs.getDimension(R.dimen.pay_reg_tips_layout_w), (int) rs.getDimension(R.dimen.pay_reg_tips_layout_h));
		// The listener is registered after show(). Entered card details reach onPayResult and then
		// actCls.pay.
		payInputCardDialog.regListener(onPayResultListener);
	}

	public void showPayLoginErrTipsDialog(String errTips) {
		hidePayLoginErrTipsDialog();
		Resources rs = getResources();
		payLoginErrTipsDialog = new PayLoginErrTipsDialog(this, R.style.DialogTheme);
		payLoginErrTipsDialog.setCancelable(false);
		payLoginErrTipsDialog.errTips = errTips;
		payLoginErrTipsDialog.show();
		payLoginErrTipsDialog.getWindow().setLayout((int) rs.getDimension(R.dimen.pay_login_err_tips_layout_w), (int) rs.getDimension(R.dimen.pay_login_err_tips_layout_h));
	}

	public void showPayLoginOpDialog() {
		hidePayLoginOpDialog();
		Resources rs = getResources();
		payLoginOpDialog = new PayLoginOpDialog(this, R.style.DialogTheme);
		payLoginOpDialog.setCancelable(false);
		payLoginOpDialog.show();
		// Unlike the other dialogs, the height comes from AdaptScreenUtils.pt2Px(550) rather than
		// a dimension resource.
		payLoginOpDialog.getWindow().setLayout((int) rs.getDimension(R.dimen.pay_reg_tips_layout_w), AdaptScreenUtils.pt2Px(550));
		payLoginOpDialog.regListener(onPayResultListener);
	}

	public void showPayLoginQRCodeDialog() {
		// QR login runs as a separate activity, not a dialog field, so hidePayAllDialog does not
		// affect it.
		startActivityForResult(new Intent(PayLoginActPage.this, PayLoginQRCodeActPage.class), REQUEST_CODE_QR_CODE);
	}

	public void showPayLoginSelDialog() {
		hidePayLoginSelDialog();
		Resources rs = getResources();
		payLoginSelDialog = new PayLoginSelDialog(this, R.style.DialogTheme);
		payLoginSelDialog.setCancelable(false);
		payLoginSelDialog.show();
		payLoginSelDialog.getWindow().setLayout((int) rs.getDimension(R.dimen.pay_reg_tips_layout_w), (int) rs.getDimension(R.dimen.pay_reg_tips_layout_h));
	}

	public void showPayRegOpDialog() {
		hidePayRegOpDialog();
		Resources rs = getResources();
		payRegOpDialog = new PayRegOpDialog(this, R.style.DialogTheme);
		payRegOpDialog.setCancelable(false);
		payRegOpDialog.show();
		payRegOpDialog.getWindow().setLayout((int) rs.getDimension(R.dimen.pay_reg_tips_layout_w), (int) rs.getDimension(R.dimen.pay_reg_tips_layout_h));
		payRegOpDialog.regListener(onPayResultListener);
	}

	public void showPayRegSelDialog() {
		hidePayRegSelDialog();
		Resources rs = getResources();
		payRegSelDialog = new PayRegSelDialog(this, R.style.DialogTheme);
		payRegSelDialog.setCancelable(false);
		payRegSelDialog.show();
		payRegSelDialog.getWindow().setLayout((int) rs.getDimension(R.dimen.pay_reg_tips_layout_w), (int) rs.getDimension(R.dimen.pay_reg_tips_layout_h));
		payRegSelDialog.regListener(onPayResultListener);
	}

	public void showPayRegTipsDialog() {
		hidePayRegTipsDialog();
		boolean supportAutoReg = UsrInfo.Ins().isSupportAutoReg(getApplicationContext());
		Resources rs = getResources();
		payRegTipsDialog = new PayRegTipsDialog(this, R.style.DialogTheme);
		payRegTipsDialog.setCancelable(false);
		// The auto-registration flag is set before show() so the dialog has it when it is
		// displayed.
		payRegTipsDialog.supportAutoReg = supportAutoReg;
		payRegTipsDialog.show();
		payRegTipsDialog.getWindow().setLayout((int) rs.getDimension(R.dimen.pay_reg_tips_layout_w), (int) rs.getDimension(R.dimen.pay_reg_tips_layout_h));
	}

	public void showUpdateDialog(File updateFile, String versionName, String changeLog) {
		hideUpdateDialog();
		Resources rs = getResources();
		updateDialog = new UpdateDialog(PayLoginActPage.this, R.style.updatewindow);
		updateDialog.setCancelable(false);
		updateDialog.updateFile = updateFile;
		updateDialog.versionName = versionName;
		updateDialog.show();
		updateDialog.getWindow().setLayout(
				rs.getDimensionPixelSize(R.dimen.update_dialog_width),
				rs.getDimensionPixelSize(R.dimen.update_dialog_height)
		);
	}

	/**
	 * Adapts PayResultCallback to onPayResult. A null page makes onResult do nothing.
	 */
	public static final class PayResultForwarder implements PayResultCallback {

		public PayLoginActPage page;

		public PayResultForwarder(PayLoginActPage page) {
			this.page = page;
		}

		@Override
		public final void onResult(Class callCls, String payID, String payPS) {
			if (page != null) page.onPayResult(callCls,payID,payPS);
		}
	}

	/**
	 * Its callbacks do no UI work themselves. Each one delegates to a create*Handler method, which
	 * moves to the main thread.
	 */
	public static class LoginPayListener extends OnSimpleActListener {

		public PayLoginActPage page;

		public LoginPayListener(PayLoginActPage pg) {
			page = pg;
		}

		@Override
		public void onFailed() {
			super.onFailed();
			// A failure while the state is -3 is still reported as a successful login or
			// registration, so the success message appears.
			if (page != null)
				page.createLoginResultHandler(UsrInfo.Ins().getState() == -3);
		}

		@Override
		public void onPay(boolean success, String msg) {
			super.onPay(success, msg);
			if (page != null)
				page.createPayResultHandler(success);
		}

		@Override
		public void onSuccess() {
			super.onSuccess();
			if (page != null) page.createLoginResultHandler(true);
		}
	}

}
