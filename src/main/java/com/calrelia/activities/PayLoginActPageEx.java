/*
 * Base page whose createActer() sets actCls to the shared ExActer instance; focusChange() is an
 * empty hook.
 */
package com.calrelia.activities;

import com.dream.paylogin.acts.PayLoginActPage;
import com.calrelia.utils.ExActer;

public class PayLoginActPageEx extends PayLoginActPage {

    @Override
    public void createActer() {
        actCls = ExActer.Ins();
    }

    public void focusChange(boolean hasFocus) {
    }
}
