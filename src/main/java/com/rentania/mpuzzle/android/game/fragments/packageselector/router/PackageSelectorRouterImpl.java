/*
 * Carries out package selector navigation by passing each request to a NavigationListener given at
 * construction. Most methods forward directly, at most adding a fixed argument. moveLastGame is
 * the one method with its own logic: it first moves to the puzzle selector with no package, then
 * builds a start bundle from the puzzle's saved progress and the current loading-screen decor, and
 * asks for the game screen.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.router;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.market.helpers.TypePuzzle;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.decorator.DecoratorProvider;

import java.io.File;

public class PackageSelectorRouterImpl implements PackageSelectorRouter
{
	/**
	 * Set once in the constructor and used by every method without a null check, so a null
	 * listener fails on the first navigation call.
	 */
	private NavigationListener mNavigationListener;

	public PackageSelectorRouterImpl(NavigationListener navigationListener)
	{
		mNavigationListener = navigationListener;
	}

	@Override
	public void movePackage(PackageInfo packageInfo)
	{
		// A null package is sent on as the id -2 rather than as a real package id.
		long pack_id = packageInfo != null ? packageInfo.getId() : -2L;
		mNavigationListener.movePuzzleSelector(pack_id);
	}

	@Override
	public void moveLastGame(NorsaTia norsaTia, TypePuzzle typePuzzle)
	{
		// Runs before the game move, so the puzzle selector with id -2 is requested first and the
		// game screen is requested after it.
		movePackage(null);

		// norsaTia and typePuzzle must not be null. The game restarts with the last difficulty
		// and rotation saved for the puzzle.
		DifficultyLevel dif = norsaTia.getCompleteness().getLastDifficultyLevel();
		boolean doRotation = norsaTia.getCompleteness().getLastRotation();
		File decorPath = DecoratorProvider.getDecorator().getDecorForLoadingScreen();
		// When the decorator gives no file, the bundle gets a null decor path rather than failing.
		String decor = decorPath != null ? decorPath.getAbsolutePath() : null;
		Bundle bundle = GameFragment.createStartBundle(norsaTia, typePuzzle.toString(), dif, doRotation, norsaTia.needHidePreview(), false, null, decor);
		mNavigationListener.moveGame(getGameTargetFragment(), bundle);
	}

	@Override
	public void moveDaily()
	{
		mNavigationListener.moveDaily();
	}

	@Override
	public void moveShop()
	{
		mNavigationListener.moveShop();
	}

	@Override
	public void moveFeed()
	{
		mNavigationListener.moveFeed(null);
	}

	@Override
	public void moveBundleOfPacks(String packName)
	{
		mNavigationListener.moveBundleOfPacks(packName);
	}

	@Override
	public void moveProduct(String pname)
	{
		// The product request always carries the fixed source string "AdsSection" as its second
		// argument.
		mNavigationListener.moveProduct(pname, "AdsSection");
	}

	@Override
	public void moveSubscribe()
	{
		mNavigationListener.moveSubscribe();
	}

	/**
	 * Returns null here, so moveLastGame passes null as the game target unless a subclass
	 * overrides this protected method.
	 */
	protected Fragment getGameTargetFragment()
	{
		return null;
	}
}
