/*
 * Immutable record of a device id with a card id and card password; all three are set in the
 * constructor and only read afterward.
 */
package com.rendara.data;

/**
 * One device paired with one recharge card.
 */
public class License {
	private final String devId;
	private final String cardId;
	private final String cardPs;

	public License(String devId, String cardId, String cardPs) {
		this.devId = devId;
		this.cardId = cardId;
		this.cardPs = cardPs;
	}

	public String getDevId() {
		return devId;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCardPs() {
		return cardPs;
	}
}
