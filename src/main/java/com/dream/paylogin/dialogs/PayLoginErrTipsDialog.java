/*
 * Shows errTips and closes on OK. errTips must be set before the first show because onCreate reads
 * it only once.
 */
package com.dream.paylogin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dream.paylogin.R;

/**
 * Shows the login error text (errTips) until OK.
 */
public class PayLoginErrTipsDialog extends Dialog {

	public String errTips;

	public PayLoginErrTipsDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_login_err_tips_layout);
		((TextView) findViewById(R.id.pay_login_err_tips_text_v)).setText(errTips);
		findViewById(R.id.pay_login_err_tips_ok_v).setOnClickListener(v -> dismiss());
	}
}
