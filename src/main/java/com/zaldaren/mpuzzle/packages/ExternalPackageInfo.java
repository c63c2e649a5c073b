/*
 * Holds the locked icon, unlocked icon and preview URIs for a pack stored on disk, resolved from a
 * PListSettings object against the pack's own directory. All three getters return null until
 * setupPackageSettings runs, and isPackNeedSorting stays false until then. Each item name from the
 * settings goes through PuzzleUtils.findRetinaFile inside the pack directory. A URI is kept only
 * when the resolved file exists. A separate "new" flag is stored and read back without further
 * logic.
 */
package com.zaldaren.mpuzzle.packages;

import android.net.Uri;

import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.UriUtils;
import com.zaldaren.utils.xml.PListSettings;

import java.io.File;

public class ExternalPackageInfo extends PackageInfo {
	private Uri mIconLocked = null;
	private Uri mIconUnlocked = null;
	private Uri mPreviewLocked = null;
	/**
	 * Set only by setupPackageSettings; whether it is set is all that isPackNeedSorting reports.
	 */
	private PListSettings mPackageSettings = null;

	private boolean mIsNew;

	protected ExternalPackageInfo(String name, Uri path, Uri icon) {
		super(name, path, icon);
	}

	public ExternalPackageInfo(String name, String path, Uri icon) {
		super(name, path, icon);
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

	public boolean isNew() {
		return mIsNew;
	}

	@Override
	public boolean isPackNeedSorting() {
		return mPackageSettings != null;
	}

	public void setNew(boolean isNew) {
		mIsNew = isNew;
	}

	/**
	 * settings must not be null, because its getters are called at once. A field whose named file
	 * does not exist keeps its earlier value (null on first call) rather than being cleared.
	 */
	public void setupPackageSettings(PListSettings settings) {
		mPackageSettings = settings;
		String localPreviewItem = mPackageSettings.getLockedPrewievItem();
		String unlockedIcon = mPackageSettings.getItemIconUnlocked();
		String lockedIcon = mPackageSettings.getItemIconLocked();

		// getPath is a Uri; it is turned into a File so item names can be resolved as children of
		// the pack directory.
		File packDir = UriUtils.createFileFromUri(getPath());

		File lockedPreeview;
		if (localPreviewItem != null) {
			lockedPreeview = PuzzleUtils.findRetinaFile(packDir, localPreviewItem);

			if (lockedPreeview.exists()) {
				mPreviewLocked = Uri.fromFile(lockedPreeview);
			}
		} else {
			// With no preview named in the settings, the fixed name "item_preview_locked.png" is
			// tried instead.
			lockedPreeview = PuzzleUtils.findRetinaFile(packDir, "item_preview_locked.png");
			if (lockedPreeview.exists()) {
				mPreviewLocked = Uri.fromFile(lockedPreeview);
			}
		}

		// Unlike the preview, the icons have no fallback name and stay null when the settings
		// leave them unnamed.
		if (unlockedIcon != null) {
			File unlockedItemIcon = PuzzleUtils.findRetinaFile(packDir, unlockedIcon);
			if (unlockedItemIcon.exists()) {
				mIconUnlocked = Uri.fromFile(unlockedItemIcon);
			}
		}

		if (lockedIcon != null) {
			File lockedItemIcon = PuzzleUtils.findRetinaFile(packDir, lockedIcon);
			if (lockedItemIcon.exists()) {
				mIconLocked = Uri.fromFile(lockedItemIcon);
			}
		}
	}
}
