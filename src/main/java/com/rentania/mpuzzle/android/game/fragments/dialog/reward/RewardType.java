/*
 * The kinds of reward. isCoins is true for every constant except MAGNETS.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public enum RewardType {
	FEW_COINS,
	COINS_COLUMN,
	COINS_BAG,
	TWO_BAGS,
	SUNDUK,
	TWO_SUNDUKS,
    MAGICCARD,
    MAGNETS;

 	public boolean isCoins() {
			switch (this) {
			case MAGICCARD:
			case TWO_SUNDUKS:
			case SUNDUK:
			case TWO_BAGS:
			case COINS_BAG:
			case COINS_COLUMN:
			case FEW_COINS:
				return true;
			}
			return false;
		}
}
