package com.rendara.loader;

import com.rendara.data.CardInfo;
import com.rendara.data.DevInfo;
import com.rendara.data.License;

import functions.BiFunction;

public final class LicenseCombiner implements BiFunction<DevInfo, CardInfo, License> {
  /**
   * Argument order matters: DevInfo first, then CardInfo, or a ClassCastException follows.
   */
  public final void combine(Object object, Object object2) {
    DevInfo devInfo = (DevInfo) object;
    CardInfo cardInfo = (CardInfo) object2;
    new License(devInfo.getId(), cardInfo.getCardId(), cardInfo.getCardPs());
  }
}
