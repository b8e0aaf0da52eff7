/*
 * Payment choices, each carrying an integer code; NOT_SELECTED uses -1.
 */
package com.ralvevex.barbershop.purchase.model2;

public enum PaymentType {
	NOT_SELECTED(-1),
	CREDIT_CARD(0),
	CASH(1);

	private final int mValue;

	PaymentType(int value) {
		mValue = value;
	}

	public final int getValue() {
		return mValue;
	}
}
