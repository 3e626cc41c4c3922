/*
 * Logs each error it receives under LinkManager's tag; an argument that is not a Throwable fails
 * the cast.
 */
package com.rendara.loader;

import com.rendara.utils.MLog;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
  @Override
  public final void accept(Object object) {
    Throwable throwable = (Throwable) object;
    MLog.e(LinkManager.TAG, "execbatchRecharge: " + throwable);
  }
}
