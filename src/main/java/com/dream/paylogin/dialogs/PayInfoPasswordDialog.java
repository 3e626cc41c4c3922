/*
 * Displays the SER_ID and SER_PS values held by UsrInfo, formatted into one string, and dismisses
 * on OK. The values are read in onCreate, so a later change shows only in a newly created dialog.
 */
package com.dream.paylogin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dream.paylogin.R;
import com.rendara.data.UsrInfo;

/**
 * Shows the account id and password of this device until OK.
 */
public class PayInfoPasswordDialog extends Dialog {

	public PayInfoPasswordDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_info_password_layout);
		((TextView) findViewById(R.id.pay_info_password_type_v)).setText(getContext().getString(R.string.pay_info_password_fmt,
				UsrInfo.Ins().getInfo("SER_ID"), UsrInfo.Ins().getInfo("SER_PS")));
		findViewById(R.id.pay_info_password_ok_v).setOnClickListener(v -> dismiss());
	}
}
