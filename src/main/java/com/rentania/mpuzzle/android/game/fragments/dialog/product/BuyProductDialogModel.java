package com.rentania.mpuzzle.android.game.fragments.dialog.product;

/**
 * Mutable state that ModelPreparerImpl fills. The two package-private flags decide when the model
 * is published.
 */
public class BuyProductDialogModel
{
	boolean viewReady;
	boolean dataLoaded;

	public int coins;
	public String price;
	public boolean subscribe;
}
