/*
 * Shop-side package model that extends PackageInfo2 with category, shop type, subscription,
 * newness, save time and cloud-download flags. The type checks compare the shop type string and
 * category id against fixed values. The icon and preview overrides build file Uris from an
 * optional PackResourceInfo and return null when it or the needed path is absent.
 */
package app.localization;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.puzzle.PackResourceInfo;

import java.io.File;

public class ShopPackage extends PackageInfo2 {

    private boolean newPackage;
    @Nullable
    private PackResourceInfo packageSettings = null;
    /**
     * Defaults to -1, so isDaily and isCategory stay false until a category is set; the boxed Long
     * is unboxed in those comparisons, so a null passed to the full constructor makes them throw
     * NullPointerException.
     */
    private Long categoryId = -1l;
    /**
     * Stays null with the four-argument constructor until setShopType is called; the type checks
     * call equals on the literal, so a null type just gives false.
     */
    private String shopType;
    private long saveDate;
    private boolean subscribed = false;
    private boolean cloudDownloaded;

    public ShopPackage(LocalizedName name, Uri iconUri, Uri path, PackageType type) {
        super(name, iconUri, path, type);
    }

    public ShopPackage(LocalizedName name, Uri iconUri, Uri path, PackageType type, Long categoryId, boolean subscribed, @NonNull String shopType) {
        super(name, iconUri, path, type);
        this.categoryId = categoryId;
        this.subscribed = subscribed;
        this.shopType = shopType;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isDaily() {
        return categoryId == 19;
    }

    public boolean isCategory(int id) {
        // The int id is widened and compared with the unboxed category, so isCategory(19) matches
        // the same packages as isDaily.
        return categoryId == id;
    }

    public boolean isSollaVex() {
        return "location_event".equals(shopType);
    }

    public boolean isAdRewarded() {
        return "ad_rewarded".equals(shopType);
    }

    public boolean isStory() {
        return "stories".equals(shopType);
    }

    public boolean isSubscribe() {
        return subscribed;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribed = subscribe;
    }

    public boolean isNew(){
        return newPackage;
    }

    public void setNew(boolean isNew){
        this.newPackage = isNew;
    }

    public void setSaveDate(long saveDate){
        this.saveDate = saveDate;
    }

    public long getSaveDate(){
        return  saveDate;
    }

    public void setIsCloudDownloaded(boolean value) {
        cloudDownloaded = value;
    }

    public boolean isCloudDownloaded() {
        return cloudDownloaded;
    }

    public void setShopType(@NonNull String type){
        shopType = type;
    }

    public @NonNull String getShopType(){
        return shopType;
    }

    @Nullable
    public PackResourceInfo getPackageSettings() {
        return packageSettings;
    }

    public void setPackageSettings(@Nullable PackResourceInfo packageSettings) {
        this.packageSettings = packageSettings;
    }

    @Nullable
    @Override
    public Uri getUnlockedIcon() {
        if(packageSettings == null || packageSettings.getItemIconUnlocked() == null){
            return null;
        }
        // The stored value is a plain file path, turned into a file Uri.
        return Uri.fromFile(new File(packageSettings.getItemIconUnlocked()));
    }

    @Nullable
    @Override
    public Uri getLockedIcon() {
        return packageSettings == null || packageSettings.getItemIconLocked() == null
                ? null : Uri.fromFile(new File(packageSettings.getItemIconLocked()));
    }

    @Override
    public Uri getUnlockedPreview() {
        return packageSettings == null||packageSettings.getItemPreviewLocked() == null
                ? null : Uri.fromFile(new File(packageSettings.getItemPreviewLocked()));
    }

    @Override
    public boolean isPackNeedSorting(){
        // Packs with resource settings attached report that they need sorting; without them no
        // sorting is requested.
        return packageSettings != null;
    }

    public Long getCategoryId(){
        return categoryId;
    }

}
