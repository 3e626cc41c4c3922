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
 * Account login: the typed id and password go to the registered callback once.
 */
public class PayLoginOpDialog extends Dialog implements View.OnClickListener {

	public boolean submitted;
	public EditText idInput;
	public EditText psInput;
	private PayResultCallback callback;

	public PayLoginOpDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_login_op_layout);
		idInput = findViewById(R.id.pay_login_op_dev_id_edit_v);
		psInput = findViewById(R.id.pay_login_op_dev_ps_edit_v);
		findViewById(R.id.pay_login_op_ok_v).setOnClickListener(this);
		findViewById(R.id.pay_login_op_exit_v).setOnClickListener(this);
	}

	public void regListener(PayResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_login_op_exit_v) {
			dismiss();
			return;
		}
		String id = idInput.getText().toString().trim();
		String ps = psInput.getText().toString().trim();
		if (submitted || TextUtils.isEmpty(id) || TextUtils.isEmpty(ps) || callback == null) return;
		submitted = true;
		callback.onResult(PayLoginOpDialog.class, id, ps);
	}
}
