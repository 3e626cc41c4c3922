package com.rendara.loader;

import com.rendara.data.License;

import io.reactivex.rxjava3.functions.Function;

public final class LicenseMapper implements Function {
  public final LinkManager manager;

  public LicenseMapper(LinkManager manager) {
    this.manager = manager;
  }

  @Override
  public final Object apply(Object object) {
    // Input must be a License; the result registers and recharges it.
    License license = (License) object;
    return manager.makeDevReg(license);
  }
}
