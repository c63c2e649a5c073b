/*
 * Declares the navigation targets the package selector can ask for, so callers ask for a
 * destination without knowing how the move is carried out.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.router;

import com.rentania.mpuzzle.android.market.helpers.TypePuzzle;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.PackageInfo;

public interface PackageSelectorRouter
{
	void movePackage(PackageInfo packageInfo);
	/**
	 * Both arguments are read without null checks by the implementation, so a null for either
	 * fails there.
	 */
	void moveLastGame(NorsaTia norsaTia, TypePuzzle typePuzzle);
	void moveDaily();
	void moveShop();
	void moveFeed();
	void moveBundleOfPacks(String packName);
	void moveProduct(String pname);
	void moveSubscribe();
}
