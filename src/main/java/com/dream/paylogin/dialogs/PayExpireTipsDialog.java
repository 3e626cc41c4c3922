/*
 * Shows an expired or not-active notice with the registered id, password and QR text, taken from
 * public fields that must be set before the first show because onCreate reads them once. OK asks
 * the owning PayLoginActPage to show its recharge card dialog. The exit button dismisses the
 * dialog, and it is hidden when expireErr is true, so in that case no exit button is offered.
 */
package com.dream.paylogin.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dream.paylogin.R;
import com.dream.paylogin.acts.PayLoginActPage;

/**
 * Tells that the account has expired or is not active: shows the account, the renewal QR text,
 * and opens the recharge card input. When expireErr there is no way to close it.
 */
public class PayExpireTipsDialog extends Dialog implements View.OnClickListener {

	public String regId;
	public String regPs;
	public String qrText;
	public boolean expireErr;

	public PayExpireTipsDialog(Context context, int themeResId) {
		super(context, themeResId);
		// The context must be an Activity, or this cast throws. onClick later casts the owner to
		// PayLoginActPage.
		setOwnerActivity((Activity) context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_expire_tips_layout);
		((TextView) findViewById(R.id.pay_expire_tips_tips_v)).setText(expireErr ? R.string.pay_expire_tips_expired : R.string.pay_expire_tips_inactive);
		((TextView) findViewById(R.id.pay_expire_tips_dev_id_edit_v)).setText(regId);
		((TextView) findViewById(R.id.pay_expire_tips_dev_ps_edit_v)).setText(regPs);
		((TextView) findViewById(R.id.pay_expire_tips_qr_code_v)).setText(qrText);
		findViewById(R.id.pay_expire_tips_ok_v).setOnClickListener(this);
		View exit = findViewById(R.id.pay_expire_tips_exit_v);
		exit.setVisibility(expireErr ? View.GONE : View.VISIBLE);
		exit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_expire_tips_exit_v) {
			dismiss();
			return;
		}
		// Any click other than exit, which is the OK button, comes here.
		PayLoginActPage page = (PayLoginActPage) getOwnerActivity();
		if (page != null) page.showPayInputCardDialog();
	}
}
