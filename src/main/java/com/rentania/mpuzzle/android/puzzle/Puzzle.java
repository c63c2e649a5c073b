/*
 * Holds one puzzle's identity, its icon and optional game image as URIs, its localized name and
 * description, and its progress and unlock state, all tied to a parent package that cannot change
 * after construction. Every public constructor ends in the private parent-only constructor, so the
 * parent is always set first. Many flags are read straight from the parent, either from its type
 * or, for shop packages, through a cast. Equality and hashing rest only on the numeric id, which
 * stays -1 until setId is called.
 */
package com.rentania.mpuzzle.android.puzzle;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.utils.ImageUtils;

import java.io.File;
import java.util.Date;

import app.puzzle.extra.PuzzlePictureItem;
import app.localization.PackageInfo2;
import app.localization.PackageType;
import app.localization.ShopPackage;

public class Puzzle {

	/**
	 * Stays -1 until setId is called; equals treats -1 as never matching, so puzzles with id -1
	 * are equal only to themselves.
	 */
	private long id = -1;
	private String puzzleId;
	private LocalizedName localizedName;
	private LocalizedName localizedDescription;
	private NorsaTia completeness;
	private PuzzlePictureItem pictureInfo;
	@Nullable
	private PuzzlePackInfo puzzleSettings;
	private final PackageInfo2 parent;
	/**
	 * -1 means locked; isUnlocked is true for any other value.
	 */
	private int unlockType = -1;
	private Date lastDate;
	private Date timeCreated;
	private int position;
	/**
	 * When null, getGameImage and getGameImageFileSystemPath fall back to the icon.
	 */
	@Nullable
	private Uri image;
	private Uri icon;
	private long timeViewed;
	private boolean isSubscribe;
	

	/**
	 * Icon-only form: image stays null, so the game image is the icon.
	 */
	public Puzzle(String puzzleId, @NonNull File icon, PackageInfo2 parent, Date timeCreated) {
		this(puzzleId, Uri.fromFile(icon), null, parent, timeCreated);
	}
	
	public Puzzle(String puzzleId, Uri icon, @Nullable Uri image, PackageInfo2 parent, Date timeCreated) {
		this(parent);
		this.puzzleId = puzzleId;
		this.icon = icon;
		this.image = image;
		this.timeCreated = timeCreated;
	}
	
	public Puzzle(String puzzleId, File icon, File image, PackageInfo2 parent, Date timeCreated) {
		this(puzzleId, Uri.fromFile(icon), Uri.fromFile(image), parent, timeCreated);
	}
	
	/**
	 * Parent comes before the string here, which is what tells this icon-path overload apart from
	 * the image-path overload below.
	 */
	public Puzzle(String puzzleId, PackageInfo2 parent, String iconPath, Date timeCreated) {
		this(puzzleId, Uri.parse(iconPath), null, parent, timeCreated);
	}
	
	/**
	 * Leaves the icon null and sets only the image.
	 */
	public Puzzle(String puzzleId, String imagePath, PackageInfo2 parent, Date timeCreated) {
		this(puzzleId, null, Uri.parse(imagePath), parent, timeCreated);
	}
	
	public Puzzle(String puzzleId, Uri icon, Uri image, PackageInfo2 parent,
                  LocalizedName description, LocalizedName name, Date created) {
		this(puzzleId, icon, image, parent, created);
		this.localizedDescription = description;
		this.localizedName = name;
	}

	private Puzzle(PackageInfo2 parent) {
		this.parent = parent;
	}
	
	private Uri getRawIcon() {
		return icon;
	}

	@Nullable
	public Bitmap createGameImageBitmap() {
		return createGameImageBitmap(false, 1);
	}

	@Nullable
	public Bitmap createGameImageBitmap(boolean forSharing){
		return createGameImageBitmap(forSharing, 1);
	}
	
	public NorsaTia getCompleteness() {
		return completeness;
	}
	
	public String getDescription() {
		if(localizedDescription != null){
			return localizedDescription.getName();
		}
		return null;
	}

	public Uri getGameImage(){
		if(image != null){
			return image;
		}
		return icon;
	}
	
	public Uri getGameImageFileSystemPath(){
		if(image != null){
			return image;
		}
		return getRawIcon();
	}
	
	public Uri getIcon() {
		return icon;
	}

	/**
	 * For USER packages this returns the image URI rather than the icon, so it is null when the
	 * puzzle was built without an image.
	 */
	public Uri getIconFileSystemPath(){
		if(getParent().getType() == PackageType.USER){
			return image;
		} else {
			return getRawIcon();
		}
	}
	
	public String getIconPath() {
		return icon.getPath();
	}
	
	public long getId() {
		return id;
	}
	
	@Nullable
	public Uri getImage() {
		return image;
	}
	
	@Nullable
	public String getImageName(){
		return image != null ? image.getPath() : null;
	}
	
	public Date getLastDate() {
		return lastDate;
	}
	
	public LocalizedName getLocalizedDescription(){
		return localizedDescription;
	}

	public LocalizedName getLocalizedName(){
		return localizedName;
	}
	
	@Nullable
	public Uri getLockedIcon() {
		return parent.getLockedIcon();
	}

	public String getName(){
		if(localizedName != null){
			return localizedName.getName();
		}
		return "";
	}
	
	public PackageInfo2 getParent() {
		return parent;
	}
	
	public PuzzlePictureItem getPictureInfo() {
		return pictureInfo;
	}

	public int getPosition() {
		return position;
	}

	public String getPuzzleId() {
		return puzzleId;
	}

	@Nullable
	public PuzzlePackInfo getPuzzleSettings() {
		return puzzleSettings;
	}

	public String getRealIconPath() {
		String iconPath = null;
		if(parent != null && parent.getPath() != null){
			Uri iconUri = Uri.withAppendedPath(parent.getPath(), puzzleId + "/icon.jpg");
			iconPath = iconUri.getPath();
		}
		
		if(iconPath == null){
			iconPath = icon.getPath();
		}
		
		return iconPath;
	}
	
	public Date getTimeCreated() {
		return timeCreated;
	}

	public long getTimeViewed() {
		return timeViewed;
	}
	
	public int getUnlockType() {
		return unlockType;
	}
	
	@Nullable
	public Uri getUnlockedIcon() {
		return parent.getUnlockedIcon();
	}

	public boolean hasDescription(){
		// Both checks are needed: a description can exist but lack text for the current locale.
		return getLocalizedDescription() != null && getLocalizedDescription().hasCurrentLocale();
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits; for id -1 this is 0xFFFFFFFFFFFFFFFF ^
		// 0x00000000FFFFFFFF, which casts to 0, so all puzzles without an id share hash 0.
		return (int) (id ^ (id >>> 32));
	}
	
	public boolean isAdRewarded(){
		// This and the other shop-specific flags are false for any parent that is not a
		// ShopPackage.
		return parent instanceof ShopPackage && ((ShopPackage)parent).isAdRewarded();
	}

	public boolean isDaily() {
		return parent instanceof ShopPackage && ((ShopPackage)parent).isDaily();
	}

	public boolean isSollaVex(){
		return parent instanceof ShopPackage && ((ShopPackage)parent).isSollaVex();
	}

	public boolean isExtra(){
		return pictureInfo != null;
	}
	
	public boolean isLevelsMap(){
		return parent.getType() == PackageType.LEVELS_MAP;
	}

	public boolean isPlayAllowed() {
		Date availableDate = puzzleSettings != null ? puzzleSettings.getAvailableDate() : null;
		// Playable with no settings or no available date; otherwise only from that date on, since
		// "not before" also lets the exact instant through.
		return availableDate == null || !new Date().before(availableDate);
	}

	public boolean isProductPictures(){
		return parent.isProductPictures();
	}
	
	public boolean isSecret(){
		return parent.getType() == PackageType.SECRET_PUZZLES;
	}
	
	public boolean isSecretPuzzles(){
		return parent.isSecretPuzzles();
	}
	
	public boolean isSinglePuzzles(){
		return parent.isSinglePuzzles();
	}
	
	public boolean isSocial(){
		return parent.getType() == PackageType.COMMUNITY;
	}

	public boolean isStory() {
		return parent instanceof ShopPackage && ((ShopPackage) parent).isStory();
	}
	

	public boolean isSubscribe() {
		return isSubscribe;
	}
	
	public boolean isTutorial(){
		return parent.isTutorial();
	}
	
	public boolean isUnlocked(){
		return unlockType != -1;
	}

	public boolean needHidePreview() {
		// isDaily short-circuits, so completeness is read only for daily puzzles and must be set
		// by then, as each factory method does.
		return isDaily() && !getCompleteness().isHaveCompletedLevel();
	}
	
	
	public void setCompleteness(NorsaTia completeness) {
		this.completeness = completeness;
	}
	
	/**
	 * Feeds getPuzzleSettings and isPlayAllowed; passing null removes any availability date.
	 */
	public void setContentSettings(@Nullable PuzzlePackInfo puzzleSettings) {
		this.puzzleSettings = puzzleSettings;
	}
	
	public void setDescription(LocalizedName description) {
		this.localizedDescription = description;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public void setImage(Uri image) {
		this.image = image;
	}
	
	public void setIsSubscribe(boolean subscribe) {
		this.isSubscribe = subscribe;
	}
	
	public void setLastDate(Date date) {
		this.lastDate = date;
	}
	
	public void setName(String name) {
		this.localizedName = new LocalizedName(name);
	}
	public void setName(LocalizedName name) {
		this.localizedName = name;
	}

	public void setPictureInfo(PuzzlePictureItem pictureInfo) {
		this.pictureInfo = pictureInfo;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setTimeViewed(long timeViewed) {
		this.timeViewed = timeViewed;
	}
	
	public void setUnlockType(int unlockType) {
		this.unlockType = unlockType;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Puzzle puzzle = (Puzzle) o;
		// getClass rather than instanceof keeps subclasses from matching; the id check makes two
		// unsaved puzzles unequal even though both hold -1.
		return id != -1 && id == puzzle.id;
	}

	@Nullable
	public Bitmap createGameImageBitmap(boolean forSharing, int scale){
		// Decodes whatever getGameImage picks: the image when set, else the icon.
		return ImageUtils.createBitmap(getGameImage(), forSharing, scale);
	}
}
