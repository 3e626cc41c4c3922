package com.calrelia.activities;

import android.view.View;

import cy.utils.barcodescanner.core.CameraPreview;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.JavaAdapter;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.tools.shell.Global;

public final class ForwardDispatcher implements g2.d_2,
        CameraPreview.b_2, ContextAction {

    public final Object target;
    public final int kind;

    public ForwardDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(f2.e_2 adapter, View view, int position) {
        LanguageSelPage.dispatchItemClick((LanguageSelPage) this.target, adapter, view, position);
    }

    @Override
    public final Object run(Context context) {
        // Kind 2 casts target to Script, and any other kind casts it to Global. A target that does
        // not match its kind throws ClassCastException.
        switch (kind) {
            default:
                return Global.a((Global) target, context);
            case 2:
                return JavaAdapter.b((Script) target, context);
        }
    }

}
