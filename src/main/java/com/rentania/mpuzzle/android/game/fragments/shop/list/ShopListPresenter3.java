/*
 * Turns shop list actions into navigation. Most navigator methods forward straight to the app
 * navigator, while onClickListItem dispatches on the tapped item's type. Product taps go through
 * handleProductClick, which either opens a downloaded pack through an io-thread database read in
 * loadPackage, or opens the product screen with a purchase mode and analytics data. The analytics
 * source given at construction is shared by every product tap and may be remapped per item type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import audio.MusicManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.content.Intent;
import android.net.Uri;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData;
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopPackInfo;
import com.rentania.mpuzzle.android.user.UserPreferences;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.analytics.PaywallSource;
import com.rentania.utils.analytics.PromoSource;
import com.rentania.utils.analytics.SubscribeSource;
import com.rentania.utils.analytics.SubscriptionInfo;

import app.daily.navigation.DailyRouter;
import app.localization.PackageInfo2;
import app.puzzle.model.Delivery;
import app.puzzle.model.Product;
import app.share.model.ProductShareLink;
import app.store.StoreOffer;
import offers2.OfferType;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShopListPresenter3 implements ShopListNavigator {

    private AppNavigator navigation;
    private FragmentLikeActivity activity;
    /**
     * Source used for every product tap's analytics, subject to remapping in
     * resolveAnalyticsSource.
     */
    private PromoSource analytics;
    private SocialPuzzleStore packageDatabase;
    private DailyRouter dailyNavigator;

    public ShopListPresenter3(
            AppNavigator navigation,
            FragmentLikeActivity activity,
            PromoSource analytics,
            SocialPuzzleStore packageDatabase,
            DailyRouter dnavigation) {
        this.navigation = navigation;
        this.activity = activity;
        this.analytics = analytics;
        this.packageDatabase = packageDatabase;
        this.dailyNavigator = dnavigation;
    }

    @Override
    public void moveBack() {
        navigation.moveBack();
    }

    private void loadPackInfo(SingleEmitter<PackageInfo2> emitter, String packageId)
            throws Exception {
        emitter.onSuccess(packageDatabase.getPackageInfo(packageId));
    }

    /**
     * Reads the pack on the io scheduler and navigates on the main thread. A missing pack or a
     * failed read is consumed here rather than reaching the global Rx handler.
     */
    private void loadPackage(String packageId) {
        // doOnSuccess sits after observeOn, so movePuzzleSelector runs on the main thread. An
        // exception it throws also ends in the empty error consumer.
        Single.<PackageInfo2>create(emitter -> loadPackInfo(emitter, packageId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::movePuzzleSelector)
                .subscribe(info -> { }, error -> { });
    }

    /**
     * Opens the puzzle selector for the loaded pack id with the fixed flags false and true.
     */
    private void movePuzzleSelector(PackageInfo2 packageInfo) throws Exception {
        navigation.movePuzzleSelector(packageInfo.getId(), false, true);
    }

    @Override
    public void moveCategorySearch(int category, String promoCode) {
        navigation.moveCategory(category, promoCode);
    }

    @Override
    public void moveBraneDor(StoreOffer.OfferType orderType, OfferType offer) {
        navigation.showBraneDorPopup(orderType, offer, null);
    }

    @Override
    public void moveBraneDorNew(OfferType offerType) {
        navigation.showBraneDorNew(offerType);
    }

    @Override
    public void moveGratitudeSubscribe(String promoCode) {
        navigation.moveGratitudeSubscribe(promoCode, SubscribeSource.DEFAULT);
    }

    @Override
    public void moveSearch(String promoCode) {
        // Search is a category move with id -1 and the given promo code.
        moveCategorySearch(-1, promoCode);
    }

    @Override
    public void moveSinglePuzzles() {
        // Calls the package selector with null first and the single-puzzle selector second, in
        // that order.
        navigation.movePackageSelector(null);
        navigation.movePuzzleSelectorSinglePuzzles();
    }

    @Override
    public void moveSubscribe(PaywallSource paywallSource) {
        // Does nothing when the activity reports popups disabled. The UNLIM_SUBSCRIPTION item
        // below calls navigation.moveSubscribe without this check.
        if (activity.anyPopupsEnabled()) {
            navigation.moveSubscribe(paywallSource);
        }
    }

    @Override
    public void moveSubscribeContinue(String subscriptionId, PaywallSource paywallSource) {
        navigation.moveSubscribeEnding(subscriptionId, paywallSource);
    }

    @Override
    public void onClickListItem(ShopItem item) {
        // Item types not listed here fall out of the switch with no action.
        switch (item.type) {
            case ASSET_PRODUCT:
                ShopPackInfo pi = item.assetProduct;
                // Taps on hidden asset packs are ignored.
                if (!pi.isHidden()) {
                    loadPackage(pi.getPackCode());
                }
                break;
            case BANNER:
                // Opens the banner link with ACTION_VIEW for the parsed URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(item.featured.getLink())));
                break;
            case CATEGORY:
                // Each fixed list maps to its own negative category id (gifts -4, purchased -2,
                // wish list -3), while a real category passes its own id. Any other category kind
                // throws IllegalArgumentException.
                switch (item.category) {
                    case CATEGORY:
                        navigation.moveCategory(item.categoryInfo.getId().intValue(), null);
                        break;
                    case GIFTS:
                        navigation.moveCategory(-4, null);
                        break;
                    case PURCHASED:
                        navigation.moveCategory(-2, null);
                        break;
                    case WISH_LIST:
                        navigation.moveCategory(-3, null);
                        break;
                    default:
                        throw new IllegalArgumentException("Illegal category type " + item.category);
                }
                break;
            case CATEGORY_BANNER:
                navigation.moveCategory(item.featured.getCategoryId().intValue(), null);
                break;
            case CHARITY_SUBSCRIPTION:
                SubscriptionInfo info = new SubscriptionInfo(PaywallSource.CategoryBanner, SubscribeSource.CHARITY);
                navigation.moveCharitySubscription(info);
                break;
            case TIME_OFFER:
                // Time offers always open category 26.
                navigation.moveCategory(26, null);
                break;
            case BANNER_FACEBOOK:
                // Sets the show-Facebook-like preference to false before opening Facebook.
                UserPreferences.getInstance()
                        .setNeedShowFacebookLike(false);
                IntentUtils.openFacebook(activity);
                break;
            case NO_ADS:
                navigation.showNoAdsPackDialog(null);
                break;
            case UNLIM_SUBSCRIPTION:
                navigation.moveSubscribe(PaywallSource.Banner);
                break;
            case PACK_TOP_1:
            case PACK_TOP_DISCOUNT_3_USD:
            case PACK_TOP_DISCOUNT_1_USD:
            case PRODUCT:
                handleProductClick(item);
                break;
            case PACK_REGULAR:
                // Only regular packs play the click sound; the other product types go straight to
                // handleProductClick.
                MusicManager.getInstance()
                        .playClick();
                handleProductClick(item);
                break;
        }
    }

    /**
     * Remaps only the main list source, and only for the featured product types. For example,
     * MAIN_LIST with PRODUCT gives FEATURED_SECTION, MAIN_LIST with PACK_REGULAR stays MAIN_LIST,
     * and any other source is returned unchanged.
     */
    private PromoSource resolveAnalyticsSource(ShopItem.ItemType type) {
        PromoSource source = analytics;
        if (source == PromoSource.MAIN_LIST && (type == ShopItem.ItemType.PACK_TOP_1 ||
                                                        type == ShopItem.ItemType.PACK_TOP_DISCOUNT_3_USD ||
                                                        type == ShopItem.ItemType.PACK_TOP_DISCOUNT_1_USD ||
                                                        type == ShopItem.ItemType.PRODUCT)) {
            source = PromoSource.FEATURED_SECTION;
        }
        return source;
    }

    private void handleProductClick(ShopItem item) {
        Product product = item.product;
        // A pack that is downloaded, or whose download state is DOWNLOAD_FINISHED, opens directly.
        // Daily products go through the daily router, and others go through the database lookup in
        // loadPackage.
        if (item.isDownloadedProduct() ||
                item.downloadState == DownloadState.DOWNLOAD_FINISHED) {
            if (product.isDaily()) {
                dailyNavigator.moveDaily(product.getCode(), false);
            } else {
                loadPackage(product.getCode());
            }
        } else if (item.downloadState == DownloadState.IDLE) {
            PromoSource promoSource = resolveAnalyticsSource(item.type);
            // Carries the resolved source and the item's list position.
            ProductAnalyticData data = new ProductAnalyticData(promoSource, item.position);
            PurchaseMode mode;
            // Only the two top discount types change the purchase mode; PACK_TOP_1, PRODUCT and
            // PACK_REGULAR all use ORIGINAL_PRICE.
            switch (item.type) {
                case PACK_TOP_DISCOUNT_3_USD:
                    mode = PurchaseMode.DISCOUNT_OFFER_3_USD;
                    break;
                case PACK_TOP_DISCOUNT_1_USD:
                    mode = PurchaseMode.DISCOUNT_OFFER_1_USD;
                    break;
                default:
                    mode = PurchaseMode.ORIGINAL_PRICE;
            }
            navigation.moveProduct(mode, product.getCode(), true, data, null, null);
        }
    }

    @Override
    public void showCharityEventShare() {
        navigation.showCharityEventShare(null);
    }

    @Override
    public void showCoinsBonusPopup(int coins) {
        navigation.showGarneViaPopup(coins);
    }

    @Override
    public void showGiftSharing(Delivery delivery) {
        // Wraps the delivery's product code and URL into a share link for the send popup.
        ProductShareLink link = new ProductShareLink(delivery.getProductCode(), delivery.getUrl());
        navigation.showVelvoDorSend(link, null);
    }

    @Override
    public void showInfoPopup(String text) {
        navigation.showInfoPopup(text);
    }

    @Override
    public void showNonPayedOffer() {
        navigation.showCollectionDiscountDialog();
    }
}
