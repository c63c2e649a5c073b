/*
 * Describes one picture inside a puzzle package: its image URLs, position, lock and unlock state,
 * and the package it belongs to. Items are ordered by position, and getIdentifier and
 * getPictureName derive names from the parent package and the preview URL. The short constructor
 * fills only the image data, while the long one also sets id, title, unlock state, puzzle id and
 * parent.
 */
package app.puzzle.extra;

import androidx.annotation.NonNull;

import app.localization.PackageInfo2;
import app.model.unlock.UnlockInfo;

public class PuzzlePictureItem implements Comparable<PuzzlePictureItem> {
    private boolean available;
    private Integer availableDate;

    private String description;
    private String fullUrl;
    private long id;
    private String imageCode;
    private String imageUrl;
    private String title;

    private boolean unlocked;

    private PackageInfo2 parent;
    /**
     * Public and boxed, but getPosition and compareTo unbox it, so it must not be null when either
     * runs.
     */
    public Integer position;
    private Integer lockMode;
    private String openedPreviewUrl;
    /**
     * Stays -1 for items made with the short constructor.
     */
    private long puzzleId = -1;
    private boolean wasSeen;

    private UnlockInfo unlockInfo;

    public Integer getAvailableDate() {
        return this.availableDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFullUrl() {
        return this.fullUrl;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Needs a parent, which only the long constructor sets. Example: a parent with id 12 and image
     * code a3 gives 12_a3.
     */
    public String getIdentifier() {
        return this.parent.getId() + "_" + this.imageCode;
    }

    public String getImageCode() {
        return this.imageCode;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public Integer getLockMode() {
        return this.lockMode;
    }

    public String getOpenedPreviewUrl() {
        return this.openedPreviewUrl;
    }

    public PackageInfo2 getParent() {
        return this.parent;
    }

    /**
     * Example: a preview URL ending in /img/cat_01.jpg?v=2 yields cat_01.jpg after the replacement
     * and cat after the cut. A URL with no slash does not match the pattern, so the whole string
     * is used.
     */
    public String getPictureName() {
        // last path segment of the preview URL, cut at the first '_'
        String name = this.openedPreviewUrl.replaceFirst(".*/([^/?]+).*", "$1");
        // The name must contain an underscore; otherwise indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        return name.substring(0, name.indexOf(95));
    }

    public int getPosition() {
        return this.position;
    }

    public long getPuzzleId() {
        return this.puzzleId;
    }

    public UnlockInfo getUnlockInfo() {
        return this.unlockInfo;
    }

    public boolean getWasSeen() {
        return this.wasSeen;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isUnlocked() {
        return this.unlocked;
    }

    public void setAvailable(boolean available2) {
        this.available = available2;
    }

    public void setIsUnlocked(boolean unlocked2) {
        this.unlocked = unlocked2;
    }

    public void setUnlockInfo(UnlockInfo unlockInfo2) {
        this.unlockInfo = unlockInfo2;
    }

    /**
     * Ascending by position: positions 3 and 5 give -2, so the first sorts earlier.
     */
    @Override
    public int compareTo(@NonNull PuzzlePictureItem obj) {
        return this.position.intValue() - obj.position.intValue();
    }

    /**
     * Chains to the short constructor for the image data, then widens id and puzzleId from int to
     * long.
     */
    public PuzzlePictureItem(int id2, String title2, String fullUrl2, String openedPreviewUrl2, String imageUrl2, int position2, int availableDate2, String description2, int lockMode2, String imageCode2, boolean unlocked2, UnlockInfo unlockInfo2, int puzzleId2, boolean wasSeen2, PackageInfo2 parent2) {
        this(fullUrl2, openedPreviewUrl2, imageUrl2, Integer.valueOf(position2), Integer.valueOf(availableDate2), description2, Integer.valueOf(lockMode2), imageCode2);
        this.id = (long) id2;
        this.title = title2;
        this.unlocked = unlocked2;
        this.unlockInfo = unlockInfo2;
        this.puzzleId = (long) puzzleId2;
        this.wasSeen = wasSeen2;
        this.parent = parent2;
    }

    /**
     * Leaves id at 0, puzzleId at -1, unlocked false, and title, parent and unlock info null.
     */
    public PuzzlePictureItem(String fullUrl2, String openedPreviewUrl2, String imageUrl2, Integer position2, Integer availableDate2, String description2, Integer lockMode2, String imageCode2) {
        this.fullUrl = fullUrl2;
        this.openedPreviewUrl = openedPreviewUrl2;
        this.imageUrl = imageUrl2;
        this.position = position2;
        this.availableDate = availableDate2;
        this.description = description2;
        this.lockMode = lockMode2;
        this.imageCode = imageCode2;
    }
}
