package com.dream.paylogin.interfaces;

import com.calrelia.activities.BaseActivity;

/**
 * Base of the pay/login pages: the subclass creates the act client it uses.
 */
public abstract class ActerActivity extends BaseActivity {

	public abstract void createActer();
}
