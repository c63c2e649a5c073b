/*
 * The single hook through which the level-up presenter hands a fetched product off for download.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelUp;

import com.rentania.mpuzzle.android.entities.Product;

public interface LevelUpProductLoader
{
	void startDownload(Product product);
}
