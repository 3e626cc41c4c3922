package com.dream.paylogin.dialogs;

import android.content.Context;

import com.dream.paylogin.R;
import com.dream.paylogin.acts.PayLoginActPage;

/**
 * Account login: the typed id and password go to the registered callback once.
 */
public class PayLoginOpDialog extends PayInputDialog {

	public PayLoginOpDialog(Context context, int themeResId) {
		super(context, themeResId, R.layout.pay_login_op_layout, R.id.pay_login_op_dev_id_edit_v,
				R.id.pay_login_op_dev_ps_edit_v, R.id.pay_login_op_ok_v, R.id.pay_login_op_exit_v, ((PayLoginActPage) context)::hidePayLoginOpDialog);
	}
}
