/*
 * Turns shop screen events into navigation. onShopItemClick dispatches on the clicked item's type
 * to the navigator, the activity or helpers, and the other ProductRouter methods mostly forward
 * straight to the navigator. Pack items take a second dispatch in handlePackAction based on
 * playability and download state, and resolveSection picks the analytics section sent with a
 * product screen. Opening by code goes through loadAndOpen, which looks the package up on the io
 * scheduler and opens it on the Android main thread.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.net.Uri;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.BlockNavArgs;
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.ShopNavigationAction;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.localization.PackageInfo2;
import app.atlas.Item;
import app.share.model.ProductShareLink;

public class ShopActionHandler implements ProductRouter {
    private ScreenNavigator2 router;
    private FragmentLikeActivity activity;
    /**
     * Fallback analytics section when the item's own action carries none; see resolveSection.
     */
    private ScreenSection sourceSection;
    /**
     * Looked up by product code in loadString to get the package to open.
     */
    private PuzzleRepository3 resources;
    /**
     * Opens daily packs in place of the regular package flow.
     */
    private DailyRouter purchaseManager;

    public ShopActionHandler(ScreenNavigator2 router, FragmentLikeActivity activity, ScreenSection sourceSection, PuzzleRepository3 resources, DailyRouter purchaseManager) {
        this.router = router;
        this.activity = activity;
        this.sourceSection = sourceSection;
        this.resources = resources;
        this.purchaseManager = purchaseManager;
    }

    /**
     * Item types without a case here are ignored. Banner and category entries need banner or
     * categoryFilter set for those types.
     */
    @Override
    public void onShopItemClick(ShopItem shopPackItem) {
        switch (shopPackItem.type) {
            case UNLIM_SUBSCRIPTION:
                router.showSubscriptionPopup(BlockKind.Banner);
                break;
            case CHARITY_SUBSCRIPTION: {
                // Charity subscriptions open the full subscription screen rather than the popup
                // used for unlimited ones.
                SubscribeInfo subscribeInfo = new SubscribeInfo(BlockKind.CategoryBanner, SubscriptionType.CHARITY);
                router.showSubscription(subscribeInfo);
                break;
            }
            case BANNER_FACEBOOK:
                // The Facebook banner's shown flag is cleared before the page opens.
                FacebookBannerState.getInstance().setShown(false);
                ExternalLinkOpener.openFacebook(activity);
                break;
            case BANNER:
                // Opens the banner URL with a generic VIEW intent, leaving the choice of app to
                // the system.
                activity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(shopPackItem.banner.url)));
                break;
            case CATEGORY_BANNER:
                router.showCategory(shopPackItem.banner.getCategoryId().intValue(), null);
                break;
            case CATEGORY:
                // The category sub-kind picks the id. Wish list, purchased and gifts use fixed
                // negative ids, a real category uses its own id, and anything else throws.
                switch (shopPackItem.item) {
                    case WISH_LIST:
                        router.showCategory(-3, null);
                        break;
                    case PURCHASED:
                        router.showCategory(-2, null);
                        break;
                    case GIFTS:
                        router.showCategory(-4, null);
                        break;
                    case CATEGORY:
                        router.showCategory(shopPackItem.categoryFilter.getId().intValue(), null);
                        break;
                    default:
                        throw new IllegalArgumentException("Illegal category type " + shopPackItem.item);
                }
                break;
            case TIME_OFFER:
                // Time offers open the category with the fixed id 26.
                router.showCategory(26, null);
                break;
            case NO_ADS:
                router.showNoAds(null);
                break;
            case PRODUCT:
            case PACK_TOP_1:
            case PACK_TOP_DISCOUNT_3_USD:
            case PACK_TOP_DISCOUNT_1_USD:
                handlePackAction(shopPackItem);
                break;
            case PACK_REGULAR:
                // Regular packs also start the music player before the shared pack handling.
                MusicPlayerManager.getInstance().play();
                handlePackAction(shopPackItem);
                break;
            case ASSET_PRODUCT:
                StickerPack asset = shopPackItem.asset;
                // Unavailable assets are ignored; others are loaded by code and opened.
                if (asset.isUnavailable()) {
                    break;
                } else {
                    loadAndOpen(asset.getCode());
                    break;
                }
            case SHOW_MORE_ACTION:
                openShopBlock(shopPackItem);
                break;
        }

    }

    /**
     * Packs that are playable or fully downloaded open directly: daily ones through
     * purchaseManager, the rest via loadAndOpen. An IDLE pack shows the product screen instead,
     * and any other download state does nothing.
     */
    private void handlePackAction(ShopItem item) {
        StoreProduct pack = item.pack;
        if (item.isPlayable() || item.downloadState == DownloadState.DOWNLOAD_FINISHED) {
            if (pack.isDaily()) {
                purchaseManager.open(pack.getCode(), false);
                return;
            }
            loadAndOpen(pack.getCode());
            return;
        } else if (item.downloadState == DownloadState.IDLE) {
            // Stays 0, with no custom cover, unless the item's action is a ProductAction carrying
            // a block id.
            long categoryId = 0L;
            boolean showPhotoBackOnDay = false;
            if (item.showMoreAction instanceof ShopNavigationAction.ProductAction) {
                ShopNavigationAction.ProductAction pa = (ShopNavigationAction.ProductAction) item.showMoreAction;
                categoryId = pa.getBlockId();
                showPhotoBackOnDay = pa.isCustomCoverShown();
            }
            OfferType2 offerType;
            // Only the two discount types get a discount offer; for example PACK_TOP_1 or PRODUCT
            // falls back to ORIGINAL_PRICE.
            switch (item.type) {
                case PACK_TOP_DISCOUNT_3_USD:
                    offerType = OfferType2.DISCOUNT_OFFER_3_USD;
                    break;
                case PACK_TOP_DISCOUNT_1_USD:
                    offerType = OfferType2.DISCOUNT_OFFER_1_USD;
                    break;
                default:
                    offerType = OfferType2.ORIGINAL_PRICE;
                    break;
            }
            // categoryId is passed both inside the analytics and as its own argument.
            Analytics analytics = new Analytics(resolveSection(item), item.retryCount, showPhotoBackOnDay, Long.valueOf(categoryId));
            router.showProduct(offerType, pack.getCode(), true, analytics, null, categoryId, item.visible);
        }
    }

    /**
     * A section from the item's own action analytics wins; shop sections without a case leave it
     * null and fall through. Otherwise sourceSection is used, except that on MAIN_LIST the top,
     * discount and product types report FEATURED_SECTION. Example: on MAIN_LIST with no action
     * analytics, PACK_REGULAR stays MAIN_LIST and PACK_TOP_1 becomes FEATURED_SECTION.
     */
    private ScreenSection resolveSection(ShopItem item) {
        ScreenSection section = null;
        if (item.showMoreAction != null && item.showMoreAction.getAnalytics() != null) {
            ShopSection shopSection = item.showMoreAction.getAnalytics().getSection();
            switch (shopSection) {
                case ShopPersonalised:
                    section = ScreenSection.SHOP_PERSONALISED;
                    break;
                case ShopCalendar:
                    section = ScreenSection.SHOP_CALENDAR;
                    break;
                case ShopTopLocal:
                    section = ScreenSection.SHOP_TOP_LOCAL;
                    break;
                case ShopTopGlobal:
                    section = ScreenSection.SHOP_TOP_GLOBAL;
                    break;
                case ShopNew:
                    section = ScreenSection.SHOP_NEW;
                    break;
                case ShopFree:
                    section = ScreenSection.SHOP_FREE;
                    break;
                case ShopSale:
                    section = ScreenSection.SHOP_SALE;
                    break;
                case ShopContent:
                    section = ScreenSection.SHOP_CONTENT;
                    break;
            }
        }
        if (section != null) {
            return section;
        }
        ScreenSection result = sourceSection;
        if (sourceSection == ScreenSection.MAIN_LIST) {
            ShopItem.ItemType type = item.type;
            if (type == ShopItem.ItemType.PACK_TOP_1 || type == ShopItem.ItemType.PACK_TOP_DISCOUNT_3_USD || type == ShopItem.ItemType.PACK_TOP_DISCOUNT_1_USD || type == ShopItem.ItemType.PRODUCT) {
                result = ScreenSection.FEATURED_SECTION;
            }
        }
        return result;
    }

    /**
     * The lookup runs on an io thread and the navigation on the main thread. The success and error
     * consumers are empty, so a failed lookup ends the chain with nothing shown by this code.
     */
    private void loadAndOpen(final String code) {
        Single.create(emitter -> {
            loadString(code, emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::openShopItem).subscribe(info -> { }, error -> { });
    }

    /**
     * Blocking package lookup, run inside the Single that loadAndOpen creates.
     */
    private void loadString(String code, ResultCallback8 emitter) throws Exception {
        PackageInfo2 info = resources.getPackage(code);
        emitter.onSuccess(info);
    }

    /**
     * Opens the package by its id with fixed flags.
     */
    private void openShopItem(PackageInfo2 pack) throws Exception {
        router.openPackage(pack.getId(), false, true);
    }

    /**
     * Only category block actions navigate, passing the fixed id -5; any other action leaves the
     * screen as it is.
     */
    private void openShopBlock(ShopItem block) {
        if (block.showMoreAction instanceof ShopNavigationAction.CategoryBlockAction) {
            BlockNavArgs.ShopBlockNavArgs navArgs = ((ShopNavigationAction.CategoryBlockAction) block.showMoreAction).getNavArgs();
            router.showBlock(-5, navArgs);
        }
    }

    @Override
    public void showDialog(CoinOffers.CoinOfferType type, OfferSystemState system) {
        router.showCoinOffer(type, system, null);
    }

    @Override
    public void closeScreen() {
        router.close(null);
    }

    @Override
    public void showBanner(BlockKind type) {
        // The subscription popup appears only when the activity allows popups.
        if (activity.anyPopupsEnabled()) {
            router.showSubscriptionPopup(type);
        }
    }

    @Override
    public void refresh() {
        router.refresh();
    }

    @Override
    public void openCategory(int categoryId, String backTitle) {
        router.showCategory(categoryId, backTitle);
    }

    @Override
    public void openCategoryByName(String name) {
        // Name-based lookup uses id -1 and passes the name where openCategory takes the back
        // title.
        openCategory(-1, name);
    }

    @Override
    public void openWithBanner(String url, BlockKind kind) {
        router.openItem(url, kind);
    }

    @Override
    public void openWishList() {
        router.showWishList();
    }

    /**
     * Shares the task's product as a link built from its product code and URL.
     */
    @Override
    public void showNotification(DownloadTask task) {
        ProductShareLink productShareLink = new ProductShareLink(task.getProductCode(),
                task.getUrl());
        router.shareProduct(productShareLink, null);
    }

    @Override
    public void openOffer(int limitPackId) {
        router.showLimitedOffer(limitPackId);
    }

    @Override
    public void openUrl(String url) {
        router.openUrl(url, SubscriptionType.DEFAULT);
    }

    @Override
    public void resetShop() {
        // The back stack is cleared before the shop reloads.
        router.resetStack(null);
        router.reloadShop();
    }

    @Override
    public void showMessage(String message) {
        router.showMessage(message);
    }
}
