/*
 * Holds one extra picture of a puzzle package. Its fields come either from JSON, through the Gson
 * serialized names, or from the constructor. It also carries local state: unlock, seen and
 * availability flags, a puzzle id and the owning PackageInfo. unlock and setPuzzleId change the
 * in-memory field and then update the puzzle_extra_info row whose id equals mId. Disk locations
 * come from the parent package path plus "/extra/" and the image code. Pictures sort by position.
 */
package com.rentania.mpuzzle.android.puzzle.preference;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.database.extraInfo.ExtraAskInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class PictureInfo implements Comparable<PictureInfo> {

    @SerializedName("position")
    public Integer position;

    @SerializedName("full_url")
    private String fullUrl;
    @SerializedName("opened_preview_url")
    private String openedPreviewUrl;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("image_code")
    private String imageCode;
    @SerializedName("description")
    private String description;
    @SerializedName("lock_mode")
    private Integer lockMode;
    @SerializedName("available_date")
    private Integer availableDate;

    private long mId;
    private long mNorsaTiaId = -1L;
    private String parentPackId;
    private String unlockData;
    private boolean isUnlocked;
    private boolean wasSeen;
    private boolean isAvailable;
    private PackageInfo parent;

    public PictureInfo(int id,
                       String parentPackId,
                       String fullUrl,
                       String openedPreviewUrl,
                       String imageUrl,
                       int position,
                       int availableDate,
                       String description,
                       int lockMode,
                       String imageCode,
                       boolean isUnlocked,
                       String unlockData,
                       int puzzleId,
                       boolean wasSeen,
                       PackageInfo parent) {
        this.mId = id;
        this.parentPackId = parentPackId;
        this.fullUrl = fullUrl;
        this.openedPreviewUrl = openedPreviewUrl;
        this.imageUrl = imageUrl;
        this.position = position;
        this.availableDate = availableDate;
        this.description = description;
        this.lockMode = lockMode;
        this.imageCode = imageCode;
        this.isUnlocked = isUnlocked;
        this.unlockData = unlockData;
        this.mNorsaTiaId = puzzleId;
        this.wasSeen = wasSeen;
        this.parent = parent;
    }

    public String getPictureName(){
        String picturePath = getOpenedPreviewUrl();
        // Keeps the last path segment and drops any query, then cuts at the first underscore.
        // Example: ".../abc_12.jpg?v=3" becomes "abc_12.jpg", then "abc". If the URL has no slash,
        // the string passes through unchanged. If the segment has no underscore, indexOf gives -1
        // and substring throws StringIndexOutOfBoundsException.
        String pictureName = picturePath.replaceFirst(".*/([^/?]+).*", "$1");
        return pictureName.substring(0, pictureName.indexOf('_'));
    }

    public int getPosition() {
        // Unboxes the public Integer field, so a null position throws NullPointerException here.
        return position;
    }

    public PackageInfo getParent() {
        return parent;
    }

    public long getId() {
        return mId;
    }

    /**
     * Changes only the in-memory flag; unlike unlock, it writes nothing to the database.
     */
    public void setUnlock(){
        isUnlocked = true;
    }

    /**
     * Sets the flag first, then writes is_unlocked=1 and unlocked_info into the row selected by
     * mId. The unlockData field is left as it was, so getUnlockInfo keeps parsing the earlier
     * value.
     */
    public void unlock(SQLiteDatabase db, String unlockInfo){
        isUnlocked = true;
        ContentValues values = new ContentValues();
        values.put("is_unlocked", 1);
        values.put("unlocked_info", unlockInfo);
        db.update("puzzle_extra_info", values, "id=" + mId, null);
    }

    /**
     * Same pattern as unlock: the field is updated, then only the puzzle_id column of this
     * picture's row is rewritten.
     */
    public void setPuzzleId(SQLiteDatabase db, long puzzleId) {
        this.mNorsaTiaId = puzzleId;
        ContentValues values = new ContentValues();
        values.put("puzzle_id", this.mNorsaTiaId);
        db.update("puzzle_extra_info", values, "id=" + mId, null);
    }

    public String getOpenedPreviewUrl() {
        return openedPreviewUrl;
    }

    public long getPuzzleId() {
        return mNorsaTiaId;
    }

    public String getDescription() {
        return description;
    }

    public File getDir(){
        // This is the directory that holds the file named by getPath; a null parent throws
        // NullPointerException.
        return new File(parent.getPath().getPath() + "/extra");
    }

    public String getPath() {
        // Example: parent path "/data/p1" and image code "a7" give "/data/p1/extra/a7.jpg".
        return parent.getPath().getPath() + "/extra/" + imageCode + ".jpg";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageCode() {
        return imageCode;
    }

    public String getIdentifier(){
        // Combines parent id and image code, e.g. "12_a7", so equal codes in different packages
        // stay distinct.
        return parent.getId() + "_" + imageCode;
    }

    /**
     * Checks only that the file exists at getPath, not its size or content.
     */
    public boolean isDownloaded(){
        File image = new File(getPath());
        return image.exists();
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public Integer getAvailableDate() {
        return availableDate;
    }

    /**
     * Parses the stored JSON again on every call; a null unlockData makes Gson return null.
     */
    public ExtraAskInfo getUnlockInfo(){
        Gson gson = new Gson();
        return gson.fromJson(unlockData, ExtraAskInfo.class);
    }

    public boolean isAvailable() {
        // False until setAvailable is called, because the constructor never sets it.
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    @Override
    public int compareTo(@NonNull PictureInfo o) {
        // Orders ascending by position through subtraction, which unboxes both Integer values.
        return this.position - o.position;
    }

    public boolean getWasSeen() {
        return wasSeen;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public Integer getLockMode() {
        return lockMode;
    }
}
