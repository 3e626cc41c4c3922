/*
 * Base for the dialogs with an id and a password input. A subclass passes its layout, its view ids
 * and a hide action, onCreate binds them, and OK passes the trimmed pair to the callback set
 * through regListener. The submitted flag lets only the first accepted OK reach the callback.
 * Nothing here resets it, so a later submit needs a new dialog or a caller that clears the field.
 */
package com.dream.paylogin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dream.paylogin.interfaces.PayResultCallback;

/**
 * A pay dialog with an id and a password input: the typed pair goes to the registered callback
 * once, under the dialog's class. Exit hides it through the page, which forgets it.
 */
public abstract class PayInputDialog extends Dialog implements View.OnClickListener {

	public boolean submitted;
	public EditText idInput;
	public EditText psInput;
	private PayResultCallback callback;
	private final int layoutId, idEditId, psEditId, okId, exitId;
	private final Runnable hide;

	PayInputDialog(Context context, int themeResId, int layoutId, int idEditId, int psEditId, int okId, int exitId, Runnable hide) {
		super(context, themeResId);
		this.layoutId = layoutId;
		this.idEditId = idEditId;
		this.psEditId = psEditId;
		this.okId = okId;
		this.exitId = exitId;
		this.hide = hide;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		idInput = findViewById(idEditId);
		psInput = findViewById(psEditId);
		findViewById(okId).setOnClickListener(this);
		findViewById(exitId).setOnClickListener(this);
	}

	public void regListener(PayResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == exitId) {
			hide.run();
			return;
		}
		String id = idInput.getText().toString().trim();
		String ps = psInput.getText().toString().trim();
		// A field holding only spaces counts as empty after trim. An ignored click leaves
		// submitted false, so the user can correct the input and press OK again.
		if (submitted || TextUtils.isEmpty(id) || TextUtils.isEmpty(ps) || callback == null) return;
		submitted = true;
		// The subclass hook runs before the callback, so any values it stores are already set when
		// the callback reads them.
		onSubmit(id, ps);
		// The runtime class, for example PayRegOpDialog, tells the shared callback which dialog
		// answered.
		callback.onResult(getClass(), id, ps);
	}

	void onSubmit(String id, String ps) {
	}
}
