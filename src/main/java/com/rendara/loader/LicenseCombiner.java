/*
 * Pairs one device with one card to make a License that holds the device id and the card's id and
 * password.
 */
package com.rendara.loader;

import com.rendara.data.CardInfo;
import com.rendara.data.DevInfo;
import com.rendara.data.License;

import io.reactivex.rxjava3.functions.BiFunction;

public final class LicenseCombiner implements BiFunction<DevInfo, CardInfo, License> {
  @Override
  public final License apply(DevInfo devInfo, CardInfo cardInfo) {
    return new License(devInfo.getId(), cardInfo.getCardId(), cardInfo.getCardPs());
  }
}
