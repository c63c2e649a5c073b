/*
 * Models one row of a shop list, where the ItemType decides which fields matter: a store pack, a
 * sticker asset, a featured product, a category or header text. Constructors and static factories
 * fill only the fields their type needs. The predicates combine pack or asset presence with the
 * private downloaded, pending and available flags and the optional license to decide whether a row
 * is ready, playable, purchasable, locked or downloading. onDownloadEvent and the setters move the
 * row through DownloadState as a download runs.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState;
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.ShopNavigationAction;

import java.util.List;

public class ShopListItem {
    public enum ItemType {
        PACK_TOP_1, PACK_TOP_DISCOUNT_3_USD, PACK_TOP_DISCOUNT_1_USD, PRODUCT, BANNER, TIME_OFFER, BANNER_FACEBOOK, CATEGORY_BANNER, UNLIM_SUBSCRIPTION, CHARITY_SUBSCRIPTION, NO_ADS, EMPTY, CATEGORY, PACK_REGULAR, ASSET_PRODUCT, SINGLE_PUZZLES, LOCK, CATEGORY_HEADER, EMPTY_SEARCH_HEADER, BLOCK_HEADER, SHOW_MORE_ACTION;

        /**
         * Maps a featured type string to a row type. FACEBOOK becomes BANNER_FACEBOOK and CATEGORY
         * becomes CATEGORY_BANNER, and any unlisted type returns null.
         */
        @Nullable
        public static ItemType fromProductType(String type) {
            switch (Featured.Type.fromString(type)) {
                case PRODUCT:
                    return PRODUCT;
                case BANNER:
                    return BANNER;
                case FACEBOOK:
                    return BANNER_FACEBOOK;
                case CATEGORY:
                    return CATEGORY_BANNER;
                case UNLIM_SUBSCRIPTION:
                    return UNLIM_SUBSCRIPTION;
                case TIME_OFFER:
                    return TIME_OFFER;
                case NO_ADS:
                    return NO_ADS;
                default:
                    return null;
            }
        }
    }

    public ItemType type;
    public CategoryType category;
    public List<PreviewModel> singlePuzzles;
    public StoreProduct pack;
    public StickerPack asset;
    public Featured product;
    public int downloadProgress;
    /**
     * Starts at IDLE; onDownloadEvent and setPack are the only methods here that change it.
     */
    public DownloadState downloadState = DownloadState.IDLE;
    public int retryCount = 0;
    public String text;
    public String title;
    public @Nullable String badgeText;
    public @Nullable ColorPair price;
    public @Nullable Category categoryFilter;
    public @Nullable ShopNavigationAction showMoreAction;
    public @Nullable DownloadTask license;
    public @Nullable String subtitle;
    public boolean selected, unavailable, showTitle, showDivider;
    private boolean pending;
    private boolean downloaded;
    private boolean available;
    public boolean visible;
    public String iconUrl;

    public ShopListItem(ItemType type) {
        this.type = type;
    }

    public ShopListItem(StoreProduct pack) {
        this(pack, false);
    }

    public ShopListItem(StoreProduct pack, boolean isAvailable) {
        this.type = ItemType.PACK_REGULAR;
        this.pack = pack;
        available = isAvailable;
    }

    /**
     * Chains through the two-argument constructor, so the row type is PACK_REGULAR.
     */
    public ShopListItem(StoreProduct pack, boolean downloaded, boolean pending, boolean isAvailable) {
        this(pack, isAvailable);
        this.downloaded = downloaded;
        this.pending = pending;
    }

    public ShopListItem(StickerPack asset, boolean isAvailable) {
        this.type = ItemType.ASSET_PRODUCT;
        this.asset = asset;
        // A visible asset counts as already downloaded; finishAssetDownload later unhides it and
        // sets the flag.
        this.downloaded = !asset.isHidden();
        this.available = isAvailable;
    }

    public ShopListItem(ItemType type, Featured product) {
        this.type = type;
        this.product = product;
        // Only PRODUCT rows copy the featured store product into pack, where the pack-based
        // predicates read it.
        if (type == ItemType.PRODUCT) {
            pack = product.getStoreProduct();
        }
    }

    public ShopListItem(ItemType type, StoreProduct pack) {
        this.type = type;
        this.pack = pack;
    }

    public ShopListItem(CategoryType categoryType, @Nullable ShopNavigationAction showMoreAction) {
        this(categoryType, null, showMoreAction);
    }

    public ShopListItem(CategoryType categoryType, @Nullable Category categoryFilter, @Nullable ShopNavigationAction showMoreAction) {
        type = ItemType.CATEGORY;
        category = categoryType;
        this.categoryFilter = categoryFilter;
        this.showMoreAction = showMoreAction;
    }

    public static ShopListItem createSinglePuzzles(List<PreviewModel> puzzles) {
        ShopListItem result = new ShopListItem(ItemType.SINGLE_PUZZLES);
        result.singlePuzzles = puzzles;
        return result;
    }

    public static ShopListItem createEmptySearchHeader(String title) {
        ShopListItem result = new ShopListItem(ItemType.EMPTY_SEARCH_HEADER);
        result.text = title;

        return result;
    }

    public static ShopListItem createBlockHeader(String title) {
        ShopListItem result = new ShopListItem(ItemType.BLOCK_HEADER);
        result.text = title;

        return result;
    }

    public static ShopListItem createCategoryHeader(CategoryType categoryType, String iconUrl, String title, String subtitle, String badgeTitle, ColorPair price, boolean showTitle, boolean showDivider) {
        ShopListItem result = new ShopListItem(ItemType.CATEGORY_HEADER);
        result.category = categoryType;
        result.title = title;
        result.subtitle = subtitle;
        result.iconUrl = iconUrl;
        result.badgeText = badgeTitle;
        result.price = price;
        result.showTitle = showTitle;
        result.showDivider = showDivider;
        return result;
    }

    public static ShopListItem createPackRegular(StoreProduct pack, @Nullable DownloadTask license) {
        ShopListItem result = new ShopListItem(ItemType.PACK_REGULAR);
        result.pack = pack;
        result.license = license;
        return result;
    }

    public static ShopListItem createShowMoreAction(ShopNavigationAction showMoreAction) {
        ShopListItem result = new ShopListItem(ItemType.SHOW_MORE_ACTION);
        result.showMoreAction = showMoreAction;
        return result;
    }

    @Nullable
    public String getName() {
        String result = null;
        if (pack != null) {
            result = pack.getName();
        }
        // When both pack and asset are set, the asset's name wins because it is assigned last.
        if (asset != null) {
            result = asset.getName();
        }

        return result;
    }

    public boolean isReady() {
        return (pack != null || asset != null) && available;
    }

    public boolean isPlayable() {
        // Example: pack set, downloaded true and pending false, but a license whose state is not
        // RECEIVED gives false; the same row with no license gives true.
        return ((pack != null || asset != null) && downloaded && !pending) && (!hasSubscription() || isSubscriptionReceived());
    }

    public boolean isDownloading() {
        // Waiting and active downloads count only when there is no license or the license has been
        // received.
        return (downloadState == DownloadState.WAITING_DOWNLOAD || downloadState == DownloadState.DOWNLOAD) && (!hasSubscription() || isSubscriptionReceived());
    }

    public boolean hasSubscription() {
        return license != null;
    }

    public boolean isSubscriptionReceived() {
        return license != null && license.getState() == GiftReceptionState.RECEIVED;
    }

    /**
     * An asset-only row is purchasable until it is downloaded. A pack row also needs either a
     * restored pack or a subscribed pack that is not pending, and any license must already be
     * received.
     */
    public boolean isPurchasable() {
        if (pack == null) {
            return asset != null && !downloaded;
        } else {
            return !downloaded && (pack.isRestored() || (!pending && pack.isSubscribed())) && (!hasSubscription() || isSubscriptionReceived());
        }
    }

    public boolean isLocked() {
        // Locked means a subscribed pack is still pending, with no license and not flagged
        // unavailable.
        return pack != null && pack.isSubscribed() && pending && !hasSubscription() && !unavailable;
    }

    public void setDownloaded(boolean isDownloaded) {
        downloaded = isDownloaded;
    }

    public void finishAssetDownload() {
        if (asset != null) {
            asset.setHidden(false);
            downloaded = true;
        }
    }

    /**
     * Replacing the pack always clears pending, and a row that is already downloaded is marked
     * finished.
     */
    public void setPack(StoreProduct pack) {
        this.pack = pack;
        pending = false;
        if (downloaded) {
            downloadState = DownloadState.DOWNLOAD_FINISHED;
        }
    }

    /**
     * Clears pending only for locked rows, so a row with a license keeps its pending flag.
     */
    public void resetPending() {
        if (isLocked()) {
            pending = false;
        }
    }

    public void onDownloadEvent(ProductUpdateInfo updateInfo) {
        // Unrecognised actions change nothing. A failed download resets the state to IDLE but
        // keeps the last progress value and the downloaded flag.
        switch (updateInfo.action) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                downloadState = DownloadState.DOWNLOAD_FINISHED;
                downloaded = true;
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                downloadState = DownloadState.DOWNLOAD;
                downloadProgress = updateInfo.progress;
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                downloadState = DownloadState.IDLE;
                break;
        }
    }
}
