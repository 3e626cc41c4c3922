package com.rendara.loader;

import functions.Consumer;

public final class ErrorConsumer implements Consumer {
  @Override
  public final void accept(Object object) {
    // The argument must be a Throwable, otherwise ClassCastException is thrown.
    Throwable throwable = (Throwable) object;
  }
}
