/*
 * Mutable model for one row of the shop list, whose type decides which public fields carry data:
 * product or assetProduct for packs, category and categoryInfo for categories, text or puzzles for
 * locks, headers and single puzzles. Constructors and the static create factories set the type and
 * the matching fields, and callers read or write the public fields directly. The private flags
 * downloaded, completed and subscriptionExpired, together with gift and downloadState, feed the
 * boolean queries that decide a row's state. The update methods change those flags as download
 * broadcasts arrive, a purchase completes, an asset is restored or a subscription is continued.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryType;
import com.rentania.mpuzzle.android.game.fragments.shop.list.DownloadUpdate;
import com.rentania.mpuzzle.android.puzzle.PreviewModel;

import app.catalog.FeaturedItem;
import app.puzzle.model.Delivery;
import app.puzzle.model.DeliveryState;
import app.puzzle.model.Gradient;
import app.puzzle.model.Offer;
import app.puzzle.model.Product;

import java.util.List;

public class ShopItem {
    public ItemType type;
    /**
     * Set only by the four-argument constructor and cleared by updateProductPurchased or
     * updateSubscriptionContinued.
     */
    private boolean subscriptionExpired;

    public String title;
    public String description;

    public ShopCategoryType category;
    @Nullable
    public Offer categoryInfo;
    public ShopPackInfo assetProduct;
    public Product product;
    public FeaturedItem featured;

    @Nullable
    public Delivery gift;

    /**
     * Changed by the constructors, a finish broadcast, updateAssetProductRestored and
     * setIsDownloaded.
     */
    private boolean downloaded;
    private boolean completed;

    @Nullable
    public String iconUrl;
    @Nullable
    public String bannerUrl;
    @Nullable
    public Gradient featureInfo;
    public String text;
    public boolean selected;
    public int position = 0;
    /**
     * createCategoryHeader fills this from its useNewBannerLoading argument.
     */
    public boolean showTitle;
    public boolean showCounter;

    public List<PreviewModel> puzzles;

    public DownloadState downloadState = DownloadState.IDLE;
    public int downloadProgress;

    public ShopItem(ItemType type) {
        this.type = type;
    }

    public ShopItem(ItemType type, Product product) {
        this.type = type;
        this.product = product;
    }

    public ShopItem(ItemType type, FeaturedItem featured) {
        this.type = type;
        this.featured = featured;

        // Only PRODUCT rows copy the featured item's product, so the product-based queries work
        // for them; with type PRODUCT, featured must be non-null, while other types leave product
        // null.
        if(type == ItemType.PRODUCT) {
            product = featured.getProduct();
        }
    }

    public ShopItem(Product product) {
        this(product, false);
    }

    public ShopItem(Product product, boolean completed) {
        type = ItemType.PACK_REGULAR;
        this.product = product;
        this.completed = completed;
    }

    public ShopItem(Product product,
                    boolean downloaded,
                    boolean subscriptionExpired,
                    boolean completed) {
        this(product, completed);
        this.downloaded = downloaded;
        this.subscriptionExpired = subscriptionExpired;
    }

    public ShopItem(ShopCategoryType type) {
        this(type, null);
    }

    public ShopItem(ShopCategoryType type, @Nullable Offer categoryInfo) {
        this.type = ItemType.CATEGORY;
        this.category = type;
        this.categoryInfo = categoryInfo;
    }

    public ShopItem(ShopPackInfo pack, boolean completed) {
        type = ShopItem.ItemType.ASSET_PRODUCT;
        assetProduct = pack;
        // A hidden pack counts as not downloaded, which makes isRestoreProduct true for it; pack
        // must be non-null.
        downloaded = !pack.isHidden();
        this.completed = completed;
    }

    @Nullable
    public String getProductName() {
        // When both are set the asset name wins: a product named A with an asset named B gives B.
        String productName = (product != null) ? product.getName() : null;
        if(assetProduct != null) {
            productName = assetProduct.getName();
        }

        return productName;
    }

    public boolean isDownloadedProduct() {
        // Needs a product or asset, the downloaded flag, an unexpired subscription, and for gifts
        // a RECEIVED delivery; a downloaded gift still pending gives false.
        return (product != null || assetProduct != null) && (downloaded && !subscriptionExpired
                && (!isGift() || isReceivedGift()));
    }

    public boolean isDownloading() {
        // Only the two in-progress states count; IDLE and DOWNLOAD_FINISHED give false, and an
        // unreceived gift is never shown as downloading.
        return (downloadState == DownloadState.WAITING_DOWNLOAD || downloadState == DownloadState.DOWNLOAD)
                && (!isGift() || isReceivedGift());
    }

    public boolean isRestoreProduct() {
        // Asset-only rows are restorable exactly while not downloaded.
        if (product == null) {
            return assetProduct != null && !downloaded;
        }
        // Example: not downloaded, not restored, subscribed with subscriptionExpired true gives
        // false here, and isSubscribeProduct then returns true for a non-gift.
        return !downloaded && (product.isRestored() || (!subscriptionExpired && product.isSubscribed()))
                && (!isGift() || isReceivedGift());
    }

    public boolean isSubscribeProduct() {
        // Any gift is excluded, received or not.
        return product != null && product.isSubscribed() && subscriptionExpired && !isGift();
    }

    public boolean isGift() {
        return gift != null;
    }

    public boolean isReceivedGift() {
        return gift != null && gift.getState() == DeliveryState.RECEIVED;
    }

    public boolean isCompleted() {
        return (product != null || assetProduct != null) && completed;
    }

    public void updateDownloadInfo(DownloadUpdate info) {
        final String action = info.action;
        // Switching on a String throws NullPointerException for a null action; unknown actions
        // change nothing.
        switch (action) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                downloadState = DownloadState.DOWNLOAD_FINISHED;
                downloaded = true;
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                downloadState = DownloadState.DOWNLOAD;
                // Progress is copied as given, with no range check.
                downloadProgress = info.progress;
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                // A failure resets only the state; downloaded and downloadProgress keep their
                // values.
                downloadState = DownloadState.IDLE;
                break;
        }
    }

    public void updateProductPurchased(Product product) {
        // Replaces the product and clears expiry, but moves downloadState to finished only when
        // the item was already downloaded.
        this.product = product;
        subscriptionExpired = false;
        if (downloaded) {
            downloadState = DownloadState.DOWNLOAD_FINISHED;
        }
    }

    public void updateAssetProductRestored() {
        // Rows without an asset pack are left unchanged.
        if (assetProduct == null) {
            return;
        }
        // Unhiding the pack and setting downloaded together keep the asset branch of
        // isRestoreProduct false afterwards.
        assetProduct.setHidden(false);
        downloaded = true;
    }

    public void updateSubscriptionContinued() {
        // Only a subscribed, expired, non-gift product is renewed; other rows keep their flag.
        if (isSubscribeProduct()) {
            subscriptionExpired = false;
        }
    }

    public void setIsDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public enum ItemType {
        PACK_TOP_1,
        PACK_TOP_DISCOUNT_3_USD,
        PACK_TOP_DISCOUNT_1_USD,
        PRODUCT,
        BANNER,
        TIME_OFFER,
        BANNER_FACEBOOK,
        CATEGORY_BANNER,
        UNLIM_SUBSCRIPTION,
        CHARITY_SUBSCRIPTION,
        NO_ADS,
        EMPTY,
        CATEGORY,
        PACK_REGULAR,
        ASSET_PRODUCT,
        SINGLE_PUZZLES,
        LOCK,
        CATEGORY_HEADER,
        EMPTY_SEARCH_HEADER,
        BLOCK_HEADER;

        /**
         * Maps feature types one to one except CATEGORY to CATEGORY_BANNER and FACEBOOK to
         * BANNER_FACEBOOK; any other type returns null, which callers must handle.
         */
        @Nullable
        public static ItemType getFeaturedType(String name) {
            switch (FeaturedItem.FeatureType.getTypeByName(name)) {
                case BANNER:
                    return BANNER;
                case UNLIM_SUBSCRIPTION:
                    return UNLIM_SUBSCRIPTION;
                case TIME_OFFER:
                    return TIME_OFFER;
                case CATEGORY:
                    return CATEGORY_BANNER;
                case FACEBOOK:
                    return BANNER_FACEBOOK;
                case NO_ADS:
                    return NO_ADS;
                case PRODUCT:
                    return PRODUCT;
                default:
                    return null;
            }
        }
    }

    public static ShopItem createSinglePuzzles(List<PreviewModel> puzzles) {
        ShopItem shopItem = new ShopItem(ItemType.SINGLE_PUZZLES);
        // The list is stored as passed, not copied.
        shopItem.puzzles = puzzles;
        return shopItem;
    }

    public static ShopItem createLock(String name) {
        ShopItem shopItem = new ShopItem(ItemType.LOCK);
        shopItem.text = name;
        return shopItem;
    }

    public static ShopItem createCategoryHeader(ShopCategoryType shopCategoryType,
                                                String bannerUrl,
                                                String title,
                                                String description,
                                                String iconUrl,
                                                Gradient featureInfo,
                                                boolean useNewBannerLoading,
                                                boolean showCounter) {
        ShopItem shopItem = new ShopItem(ItemType.CATEGORY_HEADER);
        shopItem.category = shopCategoryType;
        shopItem.title = title;
        shopItem.description = description;
        shopItem.iconUrl = iconUrl;
        shopItem.bannerUrl = bannerUrl;
        shopItem.featureInfo = featureInfo;
        shopItem.showTitle = useNewBannerLoading;
        shopItem.showCounter = showCounter;
        return shopItem;
    }

    public static ShopItem createEmptySearchHeader(String text) {
        ShopItem shopItem = new ShopItem(ItemType.EMPTY_SEARCH_HEADER);
        shopItem.text = text;
        return shopItem;
    }

    public static ShopItem createBlockHeader(String name) {
        ShopItem shopItem = new ShopItem(ItemType.BLOCK_HEADER);
        shopItem.text = name;
        return shopItem;
    }

    /**
     * The row starts not downloaded and not completed, so isDownloadedProduct stays false until
     * setIsDownloaded(true) is called and the gift is RECEIVED.
     */
    public static ShopItem createGiftModel(Product product, Delivery gift) {
        ShopItem shopItem = new ShopItem(ItemType.PACK_REGULAR);
        shopItem.product = product;
        shopItem.gift = gift;
        return shopItem;
    }

}
