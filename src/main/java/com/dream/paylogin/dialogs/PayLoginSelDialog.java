/*
 * Offers four buttons, and each one asks the owning PayLoginActPage to open another dialog:
 * account login, registration, QR code login or recharge card. The dialog keeps no state of its
 * own, and the page acts on the choice.
 */
package com.dream.paylogin.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dream.paylogin.R;
import com.dream.paylogin.acts.PayLoginActPage;

/**
 * Chooses the way in: account login, registration, QR code login or a recharge card. Each opens
 * the page's dialog for it.
 */
public class PayLoginSelDialog extends Dialog implements View.OnClickListener {

	public PayLoginSelDialog(Context context, int themeResId) {
		super(context, themeResId);
		// The owner is the page that onClick casts back. A context that is not an Activity makes
		// this cast throw.
		setOwnerActivity((Activity) context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_login_sel_layout);
		findViewById(R.id.pay_login_sel_1_v).setOnClickListener(this);
		findViewById(R.id.pay_login_sel_2_v).setOnClickListener(this);
		findViewById(R.id.pay_login_sel_3_v).setOnClickListener(this);
		findViewById(R.id.pay_login_sel_4_v).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		PayLoginActPage page = (PayLoginActPage) getOwnerActivity();
		// Without an owner activity a click does nothing.
		if (page == null) return;
		int id = v.getId();
		// The buttons map in order: 1 login, 2 registration, 3 QR code login, 4 recharge card.
		// This dialog does not dismiss itself when the page opens the next one.
		if (id == R.id.pay_login_sel_1_v) {
			page.showPayLoginOpDialog();
		} else if (id == R.id.pay_login_sel_2_v) {
			page.showPayRegOpDialog();
		} else if (id == R.id.pay_login_sel_3_v) {
			page.showPayLoginQRCodeDialog();
		} else if (id == R.id.pay_login_sel_4_v) {
			page.showPayInputCardDialog();
		}
	}
}
