/*
 * Mutable record for one item of a package: the PackageInfo3 is fixed at construction, while the
 * title, image URIs, names, meta, time info, progress and flags come from constructors and
 * setters. Several getters derive values, preferring the user URI over the default one, picking a
 * URI by package type or deciding availability from the time info. The predicates read the
 * package: type checks compare getType, flag checks delegate, and event checks hold only for a
 * SpecialNorsaTia. Equality and hashing use only id.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Date;
import app.localization.PackageType;

public class NorsaTia {

    /**
     * Sentinel for no position; position starts at this value, and hasPosition compares against
     * it.
     */
    private static final int WITHOUT_POSITION = -1;

    private final PackageInfo3 packageInfo;
    /**
     * -1 marks an item without an id; equals never treats two distinct objects with id -1 as
     * equal.
     */
    private long id = -1;
    private int position = WITHOUT_POSITION;
    private String title;
    private Uri defaultUri;
    @Nullable private Uri userUri;
    private Date date;
    private Date createdDate;
    private long timestamp;
    private int progress;
    private AdItem adItem;
    private boolean flagged;
    private PuzzleName puzzleName;
    private PuzzleName localizedName;
    private PuzzleMeta puzzleMeta;
    @Nullable
    private PuzzleTimeInfo timeInfo;

    /**
     * Every public constructor ends here through the private one, so packageInfo is always set
     * first; puzzleName and localizedName stay null at construction unless the seven-argument form
     * is used.
     */
    public NorsaTia(String title, Uri defaultUri, @Nullable Uri userUri, PackageInfo3 packageInfo, Date createdDate) {
        this(packageInfo);

        this.title = title;
        this.defaultUri = defaultUri;
        this.userUri = userUri;
        this.createdDate = createdDate;
    }

    /**
     * Uses the preview file as the default URI and sets no user URI.
     */
    public NorsaTia(String title, @NonNull File preview, PackageInfo3 packageInfo, Date createdDate) {
        this(title, Uri.fromFile(preview), null, packageInfo, createdDate);
    }

    public NorsaTia(String title, Uri defaultUri, Uri userUri, PackageInfo3 packageInfo, PuzzleName puzzleName, PuzzleName localizedName, Date createdDate) {
        this(title, defaultUri, userUri, packageInfo, createdDate);
        this.puzzleName = puzzleName;
        this.localizedName = localizedName;
    }

    /**
     * The preview file becomes the default URI and the full image becomes the user URI, so getUri
     * returns the full image.
     */
    public NorsaTia(String title, File preview, File fullImage, PackageInfo3 packageInfo, Date createdDate) {
        this(title, Uri.fromFile(preview), Uri.fromFile(fullImage), packageInfo, createdDate);
    }

    private NorsaTia(PackageInfo3 packageInfo) {
        this.packageInfo = packageInfo;
    }

    private Uri defaultUri() {
        return defaultUri;
    }

    public void setPuzzleMeta(PuzzleMeta puzzleMeta) {
        this.puzzleMeta = puzzleMeta;
    }

    public PuzzleMeta getPuzzleMeta() {
        return puzzleMeta;
    }

    public void setTimeInfo(@Nullable PuzzleTimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setPuzzleName(PuzzleName puzzleName) {
        this.puzzleName = puzzleName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public Uri getDefaultUri() {
        return defaultUri;
    }

    public void setUserUri(Uri userUri) {
        this.userUri = userUri;
    }

    public String getDefaultPath() {
        return defaultUri.getPath();
    }

    @Nullable
    public Uri getUserUri() {
        return userUri;
    }

    @Nullable
    public String getUserUriPath() {
        return userUri != null ? userUri.getPath() : null;
    }

    /**
     * Prefers the user URI; with only a preview set, userUri is null and the default URI is
     * returned. getUriOrDefault gives the same result.
     */
    public Uri getUri() {
        return userUri != null ? userUri : defaultUri;
    }

    public Uri getUriOrDefault() {
        return userUri != null ? userUri : defaultUri();
    }

    /**
     * Chosen by package type, not by null: a USER package returns userUri even when it is null,
     * and any other type returns the default even when a user URI is set.
     */
    public Uri getUserUriOrDefault() {
        return (getPackageInfo().getType() == PackageType.USER) ? userUri :
                defaultUri();
    }

    public String getTitle() {
        return title;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Wraps the string in a new PuzzleName; the PuzzleName overload stores its argument as given.
     */
    public void setLocalizedName(String name) {
        this.localizedName = new PuzzleName(name);
    }

    @Nullable
    public Bitmap getBitmap() {
        return getBitmap(false, 1);
    }

    @Nullable
    public Bitmap getBitmap(boolean fullSize) {
        return getBitmap(fullSize, 1);
    }

    @Nullable
    public Bitmap getBitmap(boolean fullSize, int removeLevels) {
        // Loads through getUri, so a user image wins over the default; the shorter overloads pass
        // fullSize false and removeLevels 1.
        return BitmapLoader.load(this.getUri(), fullSize, removeLevels);
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean hasPosition() {
        return position != WITHOUT_POSITION;
    }

    public void setLocalizedName(PuzzleName puzzleName) {
        this.localizedName = puzzleName;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NorsaTia that = (NorsaTia) object;
        // Requires both the same class and a real id: two unsaved items with id -1 are never
        // equal, and such an item equals only its own reference.
        return ((id != -1) && (id == that.id));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int: id 5 gives 5, and id -1 gives 0 because its two 32-bit
        // halves cancel.
        return (int) (id ^ (id >>> 32));
    }

    public String getLocalizedNameString() {
        // An empty string stands for no localized name, while getPuzzleNameString returns null in
        // the same case.
        return localizedName == null ? "" : localizedName.getValue();
    }

    public PuzzleName getPuzzleName() {
        return puzzleName;
    }

    public String getPuzzleNameString() {
        return (puzzleName == null) ? null : puzzleName.getValue();
    }

    public PuzzleName getLocalizedName() {
        return localizedName;
    }

    public boolean isNameFlagged() {
        // Reads the flag of the PuzzleName, which is separate from the flagged field behind
        // isFlagged.
        return getPuzzleName() != null && getPuzzleName().isFlagged();
    }

    public PackageInfo3 getPackageInfo() {
        return packageInfo;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Only SpecialNorsaTia packages can report this. Every other package gives false.
     */
    public boolean isRewardedEvent() {
        return (packageInfo instanceof SpecialNorsaTia)
                && ((SpecialNorsaTia)packageInfo).isRewardedEvent();
    }

    public boolean isEventType19() {
        // Like isRewardedEvent, this is false for any package that is not a SpecialNorsaTia.
        return (packageInfo instanceof SpecialNorsaTia)
                && ((SpecialNorsaTia) packageInfo).isEventType19();
    }

    public boolean isLocationEvent() {
        return packageInfo instanceof SpecialNorsaTia
                && ((SpecialNorsaTia) packageInfo).isLocationEvent();
    }

    public boolean hasAdItem() {
        return adItem != null;
    }

    public boolean isLevelsMap() {
        return packageInfo.getType() == PackageType.LEVELS_MAP;
    }

    @Nullable
    public PuzzleTimeInfo getTimeInfo() {
        return timeInfo;
    }

    public boolean isAvailableNow() {
        final Date availableDate = timeInfo != null ? timeInfo.getAvailableDate() : null;
        // Available when there is no time info, no date, or the current time is at or after the
        // date; a date one hour ahead gives false.
        return (availableDate == null || !new Date().before(availableDate));
    }

    public boolean isPackageFlagC() {
        return packageInfo.isPackageFlagC();
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public boolean isSecretPuzzles() {
        return packageInfo.getType() == PackageType.SECRET_PUZZLES;
    }

    public boolean isPackageFlagD() {
        return packageInfo.isPackageFlagD();
    }

    public boolean isPackageFlagE() {
        return packageInfo.isPackageFlagE();
    }

    public boolean isCommunity() {
        return packageInfo.getType() == PackageType.COMMUNITY;
    }

    public boolean isStoriesEvent() {
        return packageInfo instanceof SpecialNorsaTia
                && ((SpecialNorsaTia) packageInfo).isStoriesEvent();
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isPackageFlagF() {
        return packageInfo.isPackageFlagF();
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Nullable
    public Uri getPackageUri() {
        return packageInfo.getUri();
    }

    public boolean isEventType19Locked() {
        // getPuzzleMeta is read only when isEventType19 is true, and in that case it must be
        // non-null.
        return isEventType19() && !getPuzzleMeta().isUnlocked();
    }
}
