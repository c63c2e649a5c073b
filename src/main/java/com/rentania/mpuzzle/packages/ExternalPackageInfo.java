/*
 * Describes a package whose path is a file location. It adds an optional plist settings file, from
 * which the locked and unlocked icons and a locked preview are found, plus a category id and a
 * subscribe flag. setPackageSettingsPathIfExist loads the settings and, if that works, calls
 * setupIcons. Until then the three icon getters return null and isPackNeedSorting is false.
 */
package com.rentania.mpuzzle.packages;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.UriUtils;
import com.rentania.utils.xml.PListSettings;

import java.io.File;

public class ExternalPackageInfo extends PackageInfo {
	private String mSettingsPath;
	private boolean mIsNew;

	private PListSettings mPackageSettings = null;
	private Uri mIconLocked = null;
	private Uri mIconUnlocked = null;
	private Uri mPreviewLocked = null;

	/**
	 * Stays -1 unless the six-argument constructor or setCategoryId sets it.
	 */
	private Long mCategoryId = -1L;
	private boolean mSubscribe = false;

	public ExternalPackageInfo(LocalizedName name, Uri path, Uri icon, TypePackage type)
	{
		super(name,path,icon,type);
	}

	public ExternalPackageInfo(LocalizedName name, Uri path, Uri icon, TypePackage type, Long categoryId, boolean subscribe) {
		super(name,path,icon,type);
		mCategoryId = categoryId;
		mSubscribe = subscribe;

	}

	public boolean isNew() {
		return mIsNew;
	}

	public void setNew(boolean isNew) {
		mIsNew = isNew;
	}

	@Override
	public Uri getLockedIcon() {
		return mIconLocked;
	}

	@Override
	public Uri getUnlockedIcon() {
		return mIconUnlocked;
	}

	@Override
	public Uri getUnlockedPreview() {
		return mPreviewLocked;
	}

	public String getSettingsPath() {
		return mSettingsPath;
	}

	/**
	 * Returns true only when the path is not empty and PListSettings.createFromFile returns
	 * settings. The path is stored before parsing, so a failed parse still changes getSettingsPath
	 * and sets the settings to null, which turns isPackNeedSorting false.
	 */
	public boolean setPackageSettingsPathIfExist(@Nullable final String filePath){
		if(filePath != null && !filePath.isEmpty()) {
			mSettingsPath = filePath;
			mPackageSettings = PListSettings.createFromFile(filePath);
			if(mPackageSettings != null) {
				setupIcons();
				return true;
			}
		}
		return false;
	}

	/**
	 * Each image name from the settings is looked up in the package directory with
	 * PuzzleUtils.findRetinaFile, and a URI is kept only if that file exists. When the settings
	 * name no preview, the preview falls back to item_preview_locked.png; the icons have no
	 * fallback and keep their earlier value.
	 */
	private void setupIcons() {
		String lockedPreviewItem = mPackageSettings.getLockedPreviewItem();
		final String unlockedIconItem = mPackageSettings.getItemIconUnlocked();
		final String lockedIconItem = mPackageSettings.getItemIconLocked();

		File file = UriUtils.createFileFromUri(getPath());

		if(lockedPreviewItem != null){
			File previewFile = PuzzleUtils.findRetinaFile(file, lockedPreviewItem);
			if(previewFile.exists()){
				mPreviewLocked = Uri.fromFile(previewFile);
			}
		} else {
			File previewFile = PuzzleUtils.findRetinaFile(file, "item_preview_locked.png");
			if(previewFile.exists()){
				mPreviewLocked = Uri.fromFile(previewFile);
			}
		}

		if(unlockedIconItem != null){
			File unlockFile = PuzzleUtils.findRetinaFile(file, unlockedIconItem);
			if(unlockFile.exists()){
				mIconUnlocked = Uri.fromFile(unlockFile);
			}
		}

		if(lockedIconItem != null){
			File lockFile = PuzzleUtils.findRetinaFile(file, lockedIconItem);
			if(lockFile.exists()){
				mIconLocked = Uri.fromFile(lockFile);
			}
		}
	}

	@Override
	public boolean isPackNeedSorting() {
		return mPackageSettings != null;
	}

	public Long getCategoryId() {
		return mCategoryId;
	}

	public void setCategoryId(long id_category) {
		mCategoryId = id_category;
	}

	public boolean isDaily() {
		return  mCategoryId == 19L;
	}

	public boolean isSubscribe() {
		return mSubscribe;
	}

	public void setSubscribe(boolean subscribe) {
		mSubscribe = subscribe;
	}
}
