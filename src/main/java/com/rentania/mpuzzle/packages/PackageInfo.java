/*
 * Holds the common data of a puzzle package: name, icon, folder path, ids, version, creation time,
 * type and its puzzles. Factories fill it through the setters after building it. Settings are
 * loaded lazily from a stored URI, and equality uses only the package id, icon and version. Puzzle
 * lookups and counts scan the puzzle list in place.
 */
package com.rentania.mpuzzle.packages;

import android.net.Uri;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class PackageInfo {
	private LocalizedName mLocalizedName;
	private Uri mIcon;
	private Uri mPath;
	/**
	 * Stays -1 until setId is called; the factories here do not set it.
	 */
	private long mId = -1;
	private String mPackageId = "";
	/**
	 * Defaults to "0", the same value fillInfoFromName uses when no version is found.
	 */
	private String mVersion = "0";
	private long mTimeCreated = 0;
	private List<NorsaTia> mPuzzles;
	private TypePackage mType;

	/**
	 * Filled on first call to getSettings from mSettingsUri.
	 */
	private PSettings mSettings;
	private Uri mSettingsUri;
	private List<PictureInfo> mPictures;
	
	protected PackageInfo(LocalizedName name, Uri icon, Uri uriPath, TypePackage type){
		super();
		mLocalizedName = name;
		mIcon = icon;
		mPath = uriPath;
		mPuzzles = new ArrayList<>();
		mType = type;
	}

	/**
	 * The icon URI is the file name added to the package path, so path "pk/12_v3" with "icon.jpg"
	 * gives "pk/12_v3/icon.jpg".
	 */
	public PackageInfo(LocalizedName localizedName, String minIconName, Uri path, TypePackage type){
		this(localizedName, Uri.withAppendedPath(path, minIconName), path, type);
	}
	
	public String getName() {
		if(mLocalizedName == null)
			return "";
		return mLocalizedName.getName();
	}
	
	/**
	 * A null name is ignored and the current name is kept.
	 */
	public void setName(String name) {
		if(name == null)
			return;
		mLocalizedName = new LocalizedName(name);
	}

	public LocalizedName getLocalizedName() {
		return mLocalizedName;
	}

	public void setName(LocalizedName name) {
		mLocalizedName = name;
	}

	public Uri getLockedIcon() {
		return null;
	}

	public Uri getUnlockedIcon() {
		return  null;
	}

	public Uri getUnlockedPreview() {
		return  null;
	}

	public Uri getIcon() {
		return mIcon;
	}
	
	public void setIcon(Uri icon) {
		mIcon = icon;
	}

	public Uri getPath() {
		return mPath;
	}


	public String getPathString() {
		return mPath.getPath();
	}

	public void setPath(Uri uriPath) {
		mPath = uriPath;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	public String getPackageId() {
		return mPackageId;
	}

	public void setPackageId(String id) {
		mPackageId = id;
	}
	
	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}
	
	public List<NorsaTia> getPuzzles() {
		return mPuzzles;
	}
	
	public void setPuzzles(List<NorsaTia> puzzles) {
		mPuzzles = puzzles;
	}

	public void setPictures(List<PictureInfo> pictures) {
		mPictures = pictures;
	}

	public List<PictureInfo> getPictures() {
		return mPictures;
	}

	public boolean isPackNeedSorting(){
		return false;
	}

	/**
	 * Uses the same three fields as equals, so equal packages get equal hash codes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mPackageId == null) ? 0 : mPackageId.hashCode());
		result = prime * result + ((mIcon == null) ? 0 : mIcon.hashCode());
		result = prime * result + ((mVersion == null) ? 0 : mVersion.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		// Two packages are equal when the icon, package id and version are all equal; names, paths
		// and puzzles are ignored.
		if(obj != null && obj instanceof PackageInfo) {
			PackageInfo info = (PackageInfo) obj;
			result = equalsObjects(mIcon, info.mIcon) && equalsObjects(mPackageId, info.mPackageId) && equalsObjects(mVersion, info.mVersion);
		} else{
			result = super.equals(obj);
		}
		return result;
	}

	private boolean equalsObjects(Object obj1, Object obj2){
		return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
	}

	public TypePackage getType() {
		return mType;
	}

    public long getTimeCreated() {
        return mTimeCreated;
    }

    public void setTimeCreated(long timeCreated) {
        mTimeCreated = timeCreated;
    }
    
    public int getCountPuzzles() {
		return mPuzzles.size();
	}
    
    public boolean isHidden() {
    	return false;
    }

	public PSettings getSettings() {
		// Loaded once and cached; a null result is not cached, so later calls try again while a
		// URI is set.
		if(mSettings == null && mSettingsUri != null) {
			PSettings.Source source = PSettings.Source.EXTERNAL;
			// INTERNAL packages read settings from assets, all other types from the file system.
			if(mType == TypePackage.INTERNAL) {
				source = PSettings.Source.ASSETS;
			}
			mSettings = PSettings.createFromFullPath(source, mSettingsUri.getPath());
		}
		return mSettings;
	}

	public Uri getSettingsUri() {
		return mSettingsUri;
	}

	public void setSettingsUri(Uri uri) {
		mSettingsUri = uri;
	}

	public boolean hasDescription() {
		return getSettings() != null && getSettings().hasDescription();
	}
	
	/**
	 * Linear scan that returns the first puzzle with that id, or null when none matches.
	 */
	public NorsaTia getNorsaTia(long id) {
		NorsaTia puzzle = null;
		for(NorsaTia info : mPuzzles) {
			if(info.getIdNorsaTia() == id) {
				puzzle = info;
				break;
			}
		}
		return puzzle;
	}
	
	/**
	 * Counts the puzzles that report a completed level; 0 for an empty list.
	 */
	public int getSolvedPuzzlesCount() {
		int solved = 0;
		for(NorsaTia info : mPuzzles) {
			if(info.isHaveCompletedLevel()) {
				solved ++;
			}
		}
		return solved;
	}
}
