package com.dream.paylogin.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dream.paylogin.R;
import com.dream.paylogin.acts.PayLoginActPage;

/**
 * Tells that this device is not registered; offers registration (with the automatic choice when
 * supportAutoReg) or the choice of the way to log in.
 */
public class PayRegTipsDialog extends Dialog implements View.OnClickListener {

	public boolean supportAutoReg;

	public PayRegTipsDialog(Context context, int themeResId) {
		super(context, themeResId);
		setOwnerActivity((Activity) context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_reg_tips_layout);
		findViewById(R.id.pay_reg_tips_reg_v).setOnClickListener(this);
		findViewById(R.id.pay_reg_tips_login_v).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		PayLoginActPage page = (PayLoginActPage) getOwnerActivity();
		if (page == null) return;
		if (v.getId() == R.id.pay_reg_tips_login_v) {
			page.showPayLoginSelDialog();
		} else if (supportAutoReg) {
			page.showPayRegSelDialog();
		} else {
			page.showPayRegOpDialog();
		}
	}
}
