package i2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dream.paylogin.R;

import j2.PayResultCallback;

/**
 * Recharge card input: the typed card number and password go to the registered callback once.
 */
public class PayInputCardDialog extends Dialog implements View.OnClickListener {

	public boolean submitted;
	public EditText idInput;
	public EditText psInput;
	private PayResultCallback callback;

	public PayInputCardDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_input_card_layout);
		idInput = findViewById(R.id.pay_input_card_id_edit_v);
		psInput = findViewById(R.id.pay_input_card_ps_edit_v);
		findViewById(R.id.pay_input_card_ok_v).setOnClickListener(this);
		findViewById(R.id.pay_input_card_exit_v).setOnClickListener(this);
	}

	public void regListener(PayResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_input_card_exit_v) {
			dismiss();
			return;
		}
		String id = idInput.getText().toString().trim();
		String ps = psInput.getText().toString().trim();
		if (submitted || TextUtils.isEmpty(id) || TextUtils.isEmpty(ps) || callback == null) return;
		submitted = true;
		callback.onResult(PayInputCardDialog.class, id, ps);
	}
}
