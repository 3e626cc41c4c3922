package com.dream.paylogin.dialogs;

import android.content.Context;

import com.dream.paylogin.R;
import com.dream.paylogin.acts.PayLoginActPage;

/**
 * Account registration: the typed id and password are kept in regId/regPs and go to the
 * registered callback once.
 */
public class PayRegOpDialog extends PayInputDialog {

	public String regId = "";
	public String regPs = "";

	public PayRegOpDialog(Context context, int themeResId) {
		super(context, themeResId, R.layout.pay_reg_op_layout, R.id.pay_reg_op_dev_id_edit_v,
				R.id.pay_reg_op_dev_ps_edit_v, R.id.pay_reg_op_ok_v, R.id.pay_reg_op_exit_v, ((PayLoginActPage) context)::hidePayRegOpDialog);
	}

	@Override
	void onSubmit(String id, String ps) {
		regId = id;
		regPs = ps;
	}
}
