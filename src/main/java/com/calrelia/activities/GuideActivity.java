/*
 * Shows a guide dialog that back presses cannot dismiss and, once it is dismissed, starts
 * MainActivity and finishes itself, so the guide does not stay on the back stack.
 */
package com.calrelia.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.ui.dialog.GuideDialog;
import com.calrelia.x4.R;

public class GuideActivity extends PayLoginActPageEx {

    private GuideDialog guideView;

    private void jumpToNext() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void showGuide() {
        // An existing dialog is dismissed before a new one is built, so at most one guide is
        // shown.
        if (guideView != null) {
            guideView.dismiss();
            guideView = null;
        }
        guideView = new GuideDialog(this);
        guideView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        guideView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                jumpToNext();
            }
        });
        // With cancelable off, back does not close the dialog, so jumpToNext runs only when the
        // dialog itself is dismissed.
        guideView.setCancelable(false);
        guideView.show();
    }

    @Override
    public void execExStop() {
        super.execExStop();
        // dismiss() also fires the dismiss listener, so stopping here leads to jumpToNext as well:
        // MainActivity is started and this page finishes.
        if (guideView != null) {
            guideView.dismiss();
            guideView = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        showGuide();
    }


}
