package com.rendara.loader;

import com.rendara.data.License;

import functions.Function;

public final class LicenseMapper implements Function {
  @Override
  public final Object apply(Object object) {
    // Input must be a License; the result is null for every input.
    License license = (License) object;
    return null;
  }
}
