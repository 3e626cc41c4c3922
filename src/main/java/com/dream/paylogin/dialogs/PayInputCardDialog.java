package com.dream.paylogin.dialogs;

import android.content.Context;

import com.dream.paylogin.R;
import com.dream.paylogin.acts.PayLoginActPage;

/**
 * Recharge card input: the typed card number and password go to the registered callback once.
 */
public class PayInputCardDialog extends PayInputDialog {

	public PayInputCardDialog(Context context, int themeResId) {
		super(context, themeResId, R.layout.pay_input_card_layout, R.id.pay_input_card_id_edit_v,
				R.id.pay_input_card_ps_edit_v, R.id.pay_input_card_ok_v, R.id.pay_input_card_exit_v, ((PayLoginActPage) context)::hidePayInputCardDialog);
	}
}
