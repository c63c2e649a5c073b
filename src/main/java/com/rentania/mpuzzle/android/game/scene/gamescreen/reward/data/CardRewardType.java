/*
 * Enumerates the seven card reward kinds as plain constants.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data;

public enum CardRewardType
{
	FEW_COINS, COINS_COLUMN, COINS_BAG, TWO_BAGS, SUNDUK, TWO_SUNDUKS, STARS
}
