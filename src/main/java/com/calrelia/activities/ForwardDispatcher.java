/*
 * Forwards adapter item clicks, with adapter, view and position unchanged, to
 * LanguageSelPage.dispatchItemClick. Whatever kind holds, target must be a LanguageSelPage, since
 * onItemClick casts it unconditionally.
 */
package com.calrelia.activities;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ForwardDispatcher implements OnItemClickListener {

    public final Object target;
    public final int kind;

    public ForwardDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LanguageSelPage.dispatchItemClick((LanguageSelPage) this.target, adapter, view, position);
    }

}
