/*
 * Shows an update title built from versionName and offers install or cancel. Both fields must be
 * set before the first show. Install opens the system package installer on updateFile through a
 * FileProvider content URI, and either button dismisses the dialog.
 */
package com.dream.paylogin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dream.paylogin.R;

import java.io.File;

/**
 * Offers a downloaded update (updateFile, versionName): install hands it to the system installer.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

	public File updateFile;
	public String versionName;

	public UpdateDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_view);
		((TextView) findViewById(R.id.update_title_text_v)).setText(getContext().getString(R.string.update_title_fmt, versionName));
		findViewById(R.id.update_install).setOnClickListener(this);
		findViewById(R.id.update_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.update_install && updateFile != null) {
			Context ctx = getContext();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The authority is the package name plus ".fileprovider", which must match a provider
			// the app declares. The file must lie under a path that provider exposes, or
			// getUriForFile throws IllegalArgumentException.
			intent.setDataAndType(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", updateFile), "application/vnd.android.package-archive");
			// NEW_TASK allows starting from a context that is not an Activity, and the read grant
			// lets the installer open the content URI.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			ctx.startActivity(intent);
		}
		// Reached on cancel and on install alike, including install when updateFile is null.
		dismiss();
	}
}
