/*
 * Bundles the settings of one puzzle as passed to a single constructor. After construction, only
 * the backgrounds and the mask path can be replaced. getPreviewUri falls back to the image URI
 * when no preview was given.
 */
package com.rentania.mpuzzle.android.game.data.puzzle;

import android.net.Uri;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.scene.gamescreen.GameArea;
import com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds.Backgrounds;

import java.io.File;

public class Puzzle {
	private final Uri mImageUri;
	private boolean mRotation;
	private DifficultyLevel mLevel;
	private Uri mPreviewUri;
	private Backgrounds[] backgrounds;
	private File skin;

	private String mLocalizedName;
	private boolean mHasDescription;

	private GameArea.SectorHelpShowType mSectorHelpShowType;
	private int mCoinsCount;
	private boolean useAd;
	private int starsForWin;
	private final boolean mIsInstantApp;
	private String mMaskPath;

	public Puzzle(final Uri imageUri, final Uri previewUri,
	              final DifficultyLevel diffLvl,
	              final boolean rotation,
	              final boolean hasDescriptions,
	              final String localizedName,
				  GameArea.SectorHelpShowType sectorHelpShowType,
				  int coinsCount,
				  final boolean useAd,
				  final int starsForWin,
				  final Backgrounds[] backgrounds,
				  final boolean isInstantApp,
				  final String maskPath,
				  File skin) {
		mImageUri = imageUri;
		mPreviewUri = previewUri;
		mLevel = diffLvl;
		mRotation = rotation;
		mLocalizedName = localizedName;
		mHasDescription = hasDescriptions;
		mSectorHelpShowType = sectorHelpShowType;
		mCoinsCount = coinsCount;
		this.useAd = useAd;
		this.starsForWin = starsForWin;
		this.backgrounds = backgrounds;
		mIsInstantApp = isInstantApp;
		mMaskPath = maskPath;
		this.skin = skin;
	}

	public DifficultyLevel getDiffLevel(){
		return mLevel;
	}

	public Uri getImageUri(){
		return mImageUri;
	}

	/**
	 * A null preview URI means the full image serves as the preview.
	 */
	public Uri getPreviewUri(){
		if(null != mPreviewUri)
			return mPreviewUri;
		return mImageUri;
	}
	
	public boolean hasDescription(){
		return mHasDescription;
	}
	
	public boolean getRotation(){
		return mRotation;
	}
	
	public String getLocalizedName(){
		return mLocalizedName;
	}
	
	public GameArea.SectorHelpShowType getSectorHelpShowType(){
		return mSectorHelpShowType;
	}

	public int getCoinsCount() {
		return mCoinsCount;
	}

	public boolean isUseAd() {
		return useAd;
	}
	
	public int getStarsForWin(){
		return starsForWin;
	}
	
	/**
	 * Returns the stored array itself, so changes to its elements show through this puzzle.
	 */
	public Backgrounds[] getBackgrounds(){
		return backgrounds;
	}

	public void setBackgrounds(Backgrounds[] backgrounds) {
		this.backgrounds = backgrounds;
	}

	public boolean isInstantApp() {
		return mIsInstantApp;
	}

	public String getMaskPath() {
		return mMaskPath;
	}

	public void setMaskPath(String maskPath) {
		this.mMaskPath = maskPath;
	}

	public File getSkin() {
		return skin;
	}
}
