/*
 * Has three buttons. The first reports automatic registration to the callback set through
 * regListener, passing this class and two empty strings. The second asks the owning
 * PayLoginActPage for the typed registration dialog, and any other click asks the page to hide
 * this dialog.
 */
package com.dream.paylogin.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dream.paylogin.R;
import com.dream.paylogin.acts.PayLoginActPage;

import com.dream.paylogin.interfaces.PayResultCallback;

/**
 * Chooses automatic registration of this device (handed to the callback) or registration with
 * a typed account.
 */
public class PayRegSelDialog extends Dialog implements View.OnClickListener {

	private PayResultCallback callback;

	public PayRegSelDialog(Context context, int themeResId) {
		super(context, themeResId);
		setOwnerActivity((Activity) context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_reg_sel_layout);
		findViewById(R.id.pay_reg_sel_1_v).setOnClickListener(this);
		findViewById(R.id.pay_reg_sel_2_v).setOnClickListener(this);
		findViewById(R.id.pay_reg_sel_3_v).setOnClickListener(this);
	}

	public void regListener(PayResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.pay_reg_sel_1_v) {
			// The empty id and password mark the automatic case. There is no submitted guard here,
			// so every click reaches the callback again.
			if (callback != null) callback.onResult(PayRegSelDialog.class, "", "");
		} else if (id == R.id.pay_reg_sel_2_v) {
			// The owner is the Activity given to the constructor, which must be a PayLoginActPage.
			PayLoginActPage page = (PayLoginActPage) getOwnerActivity();
			if (page != null) page.showPayRegOpDialog();
		} else {
			((PayLoginActPage) getOwnerActivity()).hidePayRegSelDialog();
		}
	}
}
