package com.rendara.loader;

import com.rendara.data.License;

import functions.Consumer;

public final class LicenseConsumer implements Consumer {
  @Override
  public final void accept(Object object) {
    // The argument must be a License, otherwise ClassCastException is thrown.
    License license = (License) object;
  }
}
