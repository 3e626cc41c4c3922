/*
 * Immutable pair of a recharge card's id and password, fixed at construction.
 */
package com.rendara.data;

public class CardInfo {
	private final String cardId;
	private final String cardPs;

	public CardInfo(String cardId, String cardPs) {
		this.cardId = cardId;
		this.cardPs = cardPs;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCardPs() {
		return cardPs;
	}
}
