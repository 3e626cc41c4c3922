/*
 * A one-shot Observable source for a single License. On subscription it calls LinkManager's regDev
 * with the stored Context and, depending on that result, payDev.
 */
package com.rendara.loader;

import android.content.Context;
import android.text.TextUtils;

import com.rendara.data.License;
import com.rendara.data.UsrInfo;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Registers the license's device and recharges it with its card, as BatchRechargeTask does; emits
 * the license when that failed.
 */
public final class LicenseSubscriber implements ObservableOnSubscribe<License> {
  public final LinkManager manager;
  public final Context context;
  public final License license;

  public LicenseSubscriber(LinkManager manager, Context context, License license) {
    this.manager = manager;
    this.context = context;
    this.license = license;
  }

  @Override
  public final void subscribe(ObservableEmitter<License> scanEmitter) {
    String ret = manager.regDev(context, license.getDevId());
    // The recharge runs only when registration returns null or empty, or when the user state reads
    // -3. Otherwise regDev's non-empty result is the one checked below.
    if (TextUtils.isEmpty(ret) || -3 == UsrInfo.Ins().getState()) {
      ret = manager.payDev(context, license.getCardId(), license.getCardPs());
    }
    if (!TextUtils.isEmpty(ret)) {
      scanEmitter.onNext(license);
    }
    // At most one item is emitted before completion, whichever branch ran.
    scanEmitter.onComplete();
  }
}
