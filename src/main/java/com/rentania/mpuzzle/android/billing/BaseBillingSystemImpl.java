/*
 * Routes completed store purchases by product type to save operations on a BillingManager, then
 * consumes or acknowledges them with the store and reports analytics. Store-specific steps
 * (starting billing, loading products, fetching a purchase, querying details, consuming,
 * acknowledging) are left abstract or supplied elsewhere, while this base wires activity lifecycle
 * events, keeps the product list and signed purchase data, and exposes loading, product and
 * purchase streams. The main path is dispatchPurchase: it picks one process method by SKU checks
 * in a fixed order. That method saves through the manager with a callback that finishes the store
 * transaction, and when saveResult is set the purchase is passed back to the manager and emitted
 * to subscribers.
 */
package com.rentania.mpuzzle.android.billing;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import refund.Refund;

import com.rentania.mpuzzle.android.Premium;
import com.rentania.mpuzzle.android.achievements.logic.AchievementsManager;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.activities.navigation.Navigation;
import com.rentania.mpuzzle.android.billing.BillingEvents.PurchaseType;
import com.rentania.mpuzzle.android.billing.exception.RequestProductsException;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BelvaDorManager;
import com.rentania.mpuzzle.android.market.downloader.MarketDownloader;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.coins.Pack;
import com.rentania.mpuzzle.android.user.coins.PackWorkData;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.AnalyticsHelper;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.lanvitec.LanviTec;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import api.ServerApi;
import errors.ErrorConsumer;
import ingredients.EventIngredients;
import logging.LogUtils.Logger;
import rules.OfferRules;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseBillingSystemImpl implements BillingSystem {

	protected HashMap<String, ProductItem> productItems = new HashMap<>();
	protected BillingManager billingManager;
	protected ProductHelper productHelper;
	protected CompositeDisposable disposables;
	protected BaseActivity activity;
	protected Logger logger;
	protected CollectEventManager collectEventManager;
	private PublishSubject<Purchase> purchaseSubject;
	private EvritoAnalyticsManager analyticsTracker;
	/**
	 * Starts empty, so until a store load succeeds getProductList returns whatever
	 * productHelper.completeProducts builds from an empty list.
	 */
	private List<PackWorkData> productList = new ArrayList<PackWorkData>();
	// product id -> { signed data, signature }
	private Map<String, String[]> purchaseData = new HashMap<String, String[]>();
	/**
	 * Replays the last loading flag to new subscribers, but holds no value until refreshProducts
	 * first runs.
	 */
	private BehaviorSubject<Boolean> loadingSubject;
	private BehaviorSubject<List<PackWorkData>> productsSubject;
	private AdSettings adSettings;
	private RecipeEventManager recipeEventManager;

	public BaseBillingSystemImpl(BaseActivity activity, ProductHelper productHelper, Navigation navigation, ServerApi serverApi, MarketDownloader marketDownloader,
                                 BraneDorManager braneDorManager, AdSettings adSettings, CollectEventManager collectEventManager,
                                 BelvaDorManager belvaDorManager, OffersManager offersManager, OfferRules offerRules,
                                 SubscribeManager subscribeManager, AppSettings appSettings,
                                 RecipeEventManager recipeEventManager, LanviTec lanviTec,
                                 Pack pack, AnalyticsHelper analyticsHelper, AchievementsManager achievementsManager,
                                 BoostsManager boostsManager) {
		this.activity = activity;
		purchaseSubject = PublishSubject.create();
		logger = new Logger("BillingSystem");
		// The ProductsLoader is given this instance while the constructor is still running, so it
		// must not use fields assigned below this line (productHelper, disposables, adSettings and
		// the rest) during construction.
		billingManager = new BillingManagerImpl(navigation, serverApi, new ProductsLoader(marketDownloader, this),
                braneDorManager, collectEventManager, belvaDorManager,
                offersManager, offerRules, subscribeManager, appSettings, recipeEventManager,
                lanviTec, pack, analyticsHelper, achievementsManager, boostsManager);
		this.productHelper = productHelper;
		disposables = new CompositeDisposable();
		this.adSettings = adSettings;
		this.collectEventManager = collectEventManager;
		this.recipeEventManager = recipeEventManager;
		loadingSubject = BehaviorSubject.create();
		// Forwards the activity's destroy, pause and resume events to the overridable hooks below,
		// so subclasses react to the lifecycle without registering their own observer.
		this.activity.getLifecycle().addObserver(new LifecycleObserver() {

			@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
			void onActivityDestroy() {
				BaseBillingSystemImpl.this.onActivityDestroyed();
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
			void onActivityPause() {
				BaseBillingSystemImpl.this.onActivityPaused();
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
			void onActivityResume() {
				BaseBillingSystemImpl.this.onActivityResumed();
			}
		});
		// Created last because getProductList needs productHelper, assigned above; a new
		// subscriber immediately receives the completed product list.
		productsSubject = BehaviorSubject.createDefault(getProductList());

    }

    /**
     * After dispose, the CompositeDisposable disposes anything added to it at once, so loads
     * started after destruction are cancelled right away.
     */
    protected void onActivityDestroyed() {
        activity = null;
        billingManager.release();
        disposables.dispose();
    }

    protected void onActivityPaused() {
    }

    protected void onActivityResumed() {
    }

    @Override
    public Observable<Boolean> getLoadingObservable() {
        return loadingSubject;
    }

    protected abstract void startBilling(BillingConfig billingConfig);

    protected void handleStandardPurchase(Purchase purchase, boolean saveResult, boolean consume, boolean showMsg) {
        // The lambda passes showMsg, not consume, to onPackageProcessed, so whether the package is
        // acknowledged follows the caller's showMsg flag.
        billingManager.savePackage(purchase, saveResult, consume, () -> onPackageProcessed(showMsg, purchase));
    }

    /**
     * Acknowledges the purchase only when the flag it is given is true; a false flag leaves it
     * unacknowledged.
     */
    private void onPackageProcessed(boolean consume, Purchase purchase) {
        if (consume) {
            acknowledgePurchase(purchase);
        }
    }

    /**
     * Order of checks matters: the first matching type wins, so a SKU that is both a subscription
     * and a coins pack is handled as a subscription. Unsupported SKUs, and SKUs matching no check,
     * skip type processing but still reach the saveResult block below.
     */
    protected void dispatchPurchase(Purchase purchase, boolean saveResult, boolean consume, boolean showMsg) {
        if (ProductHelper.isSubscription(purchase.getSku())) {
            processSubscription(purchase, saveResult, showMsg);
        } else if (ProductHelper.isCoinsPack(purchase.getSku())) {
            processCoinsPack(purchase, saveResult);
        } else if (!ProductHelper.isUnsupported(purchase.getSku())) {
            if (ProductHelper.isPuzzlePackage(purchase.getSku())) {
                processPackage(purchase, saveResult, consume, showMsg);
            } else if (ProductHelper.isNoAdsPack(purchase.getSku())) {
                // saveResult is passed as both the track and consume arguments, so the caller's
                // consume flag has no effect for no-ads packs.
                processRemoveAds(purchase, saveResult, saveResult, showMsg);
            } else if (Premium.getInstance().isPremium(purchase.getSku())) {
                processPremium(purchase, saveResult, showMsg);
            } else if (ProductHelper.isStartedOffer(purchase.getSku())) {
                processStartedOffer(purchase, saveResult, showMsg);
            } else if (ProductHelper.isBelvaDor(purchase.getSku())) {
                processBelvaDor(purchase, saveResult, showMsg);
            } else if (ProductHelper.isConsumable(purchase.getSku())) {
                // The showMsg flag becomes processConsumable's needUpdateProducts argument and
                // decides whether the item is acknowledged.
                processConsumable(purchase, showMsg);
            } else if (collectEventManager.isBoost(purchase.getSku())) {
                processBoost(purchase, saveResult);
            } else if (ProductHelper.isEventOffer(purchase.getSku())) {
                processEventOffer(purchase, saveResult);
            } else if (ProductHelper.isDiscount(purchase.getSku())) {
                processDiscount(purchase, saveResult, consume, showMsg);
            } else if (productHelper.isMoneyboxPack(purchase.getSku())) {
                processMoneyboxOffer(purchase, saveResult);
            } else if (ProductHelper.isMagnetPack(purchase.getSku())) {
                processMagnetPack(purchase, saveResult);
            }
        }
        // Runs after the type handler has been called; with saveResult false the purchase is
        // neither reported to the manager nor emitted on getPurchaseObservable.
        if (saveResult) {
            billingManager.onPurchaseHandled(purchase);
            purchaseSubject.onNext(purchase);
        }
    }

    /**
     * BelvaDor, magnet, coins, boost, event offer, discount and moneybox callbacks always consume,
     * while package, started offer, no-ads, subscription and premium callbacks acknowledge only
     * when their flag is true.
     */
    private void onBelvaDorProcessed(Purchase purchase) {
        consumePurchase(purchase);
    }

    private void onMagnetPackProcessed(Purchase purchase) {
        consumePurchase(purchase);
    }

    private void onCoinsPackProcessed(Purchase purchase) {
        consumePurchase(purchase);
    }

    private void onBoostProcessed(Purchase purchase) {
        consumePurchase(purchase);
    }

    private void onStartedOfferProcessed(boolean consume, Purchase purchase) {
        if (consume) {
            acknowledgePurchase(purchase);
        }
    }

    private void onEventOfferProcessed(Purchase purchase) {
        consumePurchase(purchase);
    }

    private void onDiscountProcessed(Purchase purchase) {
        consumePurchase(purchase);
    }

    private void onMoneyboxProcessed(Purchase purchase) {
        consumePurchase(purchase);
    }

    private void onRemoveAdsProcessed(boolean consume, Purchase purchase) {
        if (consume) {
            acknowledgePurchase(purchase);
        }
    }

    private void onSubscriptionProcessed(boolean consume, Purchase purchase) {
        if (consume) {
            acknowledgePurchase(purchase);
        }
    }

    private void onPremiumProcessed(boolean consume, Purchase purchase) {
        if (consume) {
            acknowledgePurchase(purchase);
        }
    }

    /**
     * Signed data is stored and the offer saved even when saveResult is false; only analytics and
     * the log line depend on it.
     */
    private void processBelvaDor(Purchase purchase, boolean saveResult, boolean showMsg) {
        storePurchase(purchase);
        billingManager.saveBelvaDor(purchase.getSku(), purchase, () -> onBelvaDorProcessed(purchase));
        if (saveResult) {
            sendPurchaseEvent(purchase, PurchaseType.BIG_OFFER);
            logger.log("purchaseOffer" + purchase.getSku());
        }
    }

    private void processMagnetPack(Purchase purchase, boolean saveResult) {
        billingManager.saveMagnetPack(purchase, () -> onMagnetPackProcessed(purchase));
        if (saveResult) {
            sendPurchaseEventWithDetails(purchase, PurchaseType.MAGNET, null, null, -1);
        }
    }

    private void processBoost(Purchase purchase, boolean saveResult) {
        billingManager.saveBoost(purchase, () -> onBoostProcessed(purchase));
        if (saveResult) {
            // The level index is sent one-based, e.g. a stored index of 0 is reported as level 1,
            // and the event id rides in the discountSku argument.
            sendPurchaseEventWithDetails(purchase, PurchaseType.BOOST, null, collectEventManager.getEventId(), collectEventManager.getLevelIndex() + 1);
        }
    }

    private void processCoinsPack(Purchase purchase, boolean saveResult) {
        billingManager.saveCoinsPack(purchase, () -> onCoinsPackProcessed(purchase));
        if (saveResult) {
            sendPurchaseEvent(purchase, PurchaseType.COINS);
        }
    }

    /**
     * Unlike most handlers, saving here depends on saveResult; with it false the purchase is only
     * stored locally and is never acknowledged.
     */
    private void processStartedOffer(Purchase purchase, boolean saveResult, boolean showMsg) {
        storePurchase(purchase);
        if (saveResult) {
            billingManager.saveStartedOffer(purchase.getSku(), purchase, () -> onStartedOfferProcessed(showMsg, purchase));
            sendPurchaseEvent(purchase, PurchaseType.STARTED_OFFER);
            logger.log("purchaseOffer" + purchase.getSku());
        }
    }

    /**
     * The consume parameter receives dispatchPurchase's saveResult. The save always runs, and
     * analytics waits until ingredients load on the io scheduler because the event id comes from
     * them.
     */
    private void processEventOffer(Purchase purchase, boolean consume) {
        billingManager.saveEventOffer(purchase, () -> onEventOfferProcessed(purchase));
        if (consume) {
            disposables.add(recipeEventManager.loadIngredients().subscribeOn(Schedulers.io()).subscribe(ei -> onIngredientsLoaded(purchase, ei)));
        }
    }

    private void onIngredientsLoaded(Purchase purchase, EventIngredients ei) throws Exception {
        sendPurchaseEventWithDetails(purchase, PurchaseType.EVENT_INGREDIENTS, null, ei.getEventId(), -1);
    }

    /**
     * With saveResult true the discount must name a target product: a null discount, null item or
     * empty product id throws AssertionError, which leaves dispatchPurchase before
     * onPurchaseHandled. With saveResult false the purchase is simply consumed.
     */
    private void processDiscount(Purchase purchase, boolean saveResult, boolean consume, boolean showMsg) {
        if (saveResult) {
            String item = null;
            if (purchase.getDiscount() != null && purchase.getDiscount().getItem() != null) {
                item = purchase.getDiscount().getItem().getProductId();
            }
            if (item == null || item.isEmpty()) {
                throw new AssertionError("empty discount product");
            }
            billingManager.saveDiscount(item, purchase, saveResult, consume, () -> onDiscountProcessed(purchase));
            logger.log("purchaseNonPayedDiscount save" + purchase.getSku());
            sendPurchaseEvent(purchase, PurchaseType.NON_PAYED_DISCOUNT);
        } else {
            consumePurchase(purchase);
        }
    }

    private void processMoneyboxOffer(Purchase purchase, boolean saveResult) {
        // Signed data is stored before saving so getPurchasedProductIds lists this SKU even if the
        // save callback has not yet run.
        storePurchase(purchase);
        logger.log("processMoneyboxOfferCoinsPack from data userId " + purchase.getSignature() + " token " + purchase.getSignedData());
        billingManager.saveMoneyboxOffer(purchase.getSku(), purchase, () -> onMoneyboxProcessed(purchase));
        if (saveResult) {
            sendPurchaseEvent(purchase, PurchaseType.MONEYBOX);
            logger.log("purchaseOffer" + purchase.getSku());
        }
    }

    private void processPremium(Purchase purchase, boolean saveResult, boolean showMsg) {
        storePurchase(purchase);
        billingManager.savePremium(purchase, () -> onPremiumProcessed(showMsg, purchase));
        if (saveResult) {
            logger.log("purchasePremiumAccount send analytics");
            sendPurchaseEvent(purchase, PurchaseType.PREMIUM);
        }
    }

    /**
     * Saving goes through handleStandardPurchase, which forwards saveResult and consume to
     * billingManager.savePackage and ties acknowledgement to showMsg.
     */
    private void processPackage(Purchase purchase, boolean saveResult, boolean consume, boolean showMsg) {
        storePurchase(purchase);
        handleStandardPurchase(purchase, saveResult, consume, showMsg);
        if (saveResult) {
            logger.log("purchasePuzzle save" + purchase.getSku());
            sendPurchaseEvent(purchase, PurchaseType.PACKAGE);
        }
    }

    /**
     * Here track decides both analytics and the manager's save behaviour, and notify decides
     * acknowledgement.
     */
    private void processRemoveAds(Purchase purchase, boolean track, boolean consume, boolean notify) {
        storePurchase(purchase);
        logger.log("purchaseRemoveAdv from data userId " + purchase.getSignature() + " token " + purchase.getSignedData());
        billingManager.saveRemoveAds(purchase, track, consume, () -> onRemoveAdsProcessed(notify, purchase));
        if (track) {
            logger.log("purchaseRemoveAdv send analytics");
            sendPurchaseEvent(purchase, PurchaseType.NO_ADS_OFFER);
        }
    }

    /**
     * analyticsTracker is only set by initialize, so a subscription processed before that passes
     * null. The consume parameter receives the caller's showMsg.
     */
    private void processSubscription(Purchase purchase, boolean saveResult, boolean consume) {
        storePurchase(purchase);
        billingManager.saveSubscription(purchase, saveResult, analyticsTracker, () -> onSubscriptionProcessed(consume, purchase));
        if (saveResult) {
            logger.log("purchaseSubscribe" + purchase.getSku());
        }
    }

    /**
     * The SKU is always removed from the manager's product set; acknowledgement happens only when
     * the flag is true.
     */
    private void processConsumable(Purchase purchase, boolean needUpdateProducts) {
        billingManager.removeProducts(Collections.singletonList(purchase.getSku()));
        if (needUpdateProducts) {
            acknowledgePurchase(purchase);
        }
    }

    private void sendPurchaseEvent(Purchase purchase, PurchaseType purchaseType) {
        sendPurchaseEventWithDetails(purchase, purchaseType, null, null, -1);
    }

    /**
     * Analytics are sent only after store details for the SKU arrive, since trackPurchase needs
     * the PurchaseResult. The type picks the detail query, subscription or in-app, and
     * subscription tracking also needs non-null subscription info. onStarted is left empty because
     * only the result matters here.
     */
    private void sendPurchaseEventWithDetails(Purchase purchase, PurchaseType purchaseType, @Nullable EvritoAnalyticsManager tracker, @Nullable String discountSku, int discountLevel) {
        boolean isSubscription = purchaseType == PurchaseType.SUBSCRIBE;
        BillingSystem.PurchaseListener listener = new PurchaseListener() {
            @Override
            public void onStarted(String productId) {
            }

            @Override
            public void onPurchased(PurchaseResult result) {
                billingManager.trackPurchase(purchase, result, purchaseType, tracker, discountSku, discountLevel);
                if (isSubscription && purchase.getSubscriptionInfo() != null) {
                    billingManager.trackSubscription(result, purchase.getSubscriptionInfo());
                }
            }
        };
        if (isSubscription) {
            requestSubscriptionDetails(purchase.getSku(), listener);
        } else {
            requestInAppDetails(purchase.getSku(), listener);
        }
    }

    protected abstract void loadProductsFromStore(final ProductsCallback cb);

    /**
     * The loading flag is emitted right after the load is started, not when the callback fires. An
     * empty store result is replaced by an empty list, which getProductList then completes.
     */
    protected void refreshProducts(boolean isLoading) {
        loadProductsFromStore(new ProductsCallback() {

            @Override
            public void onSuccess(List<PackWorkData> productList) {
                updateProducts(productList);
            }

            @Override
            public void onEmpty() {
                updateProducts(new ArrayList<PackWorkData>());
            }
        });
        loadingSubject.onNext(isLoading);
    }

    /**
     * Every replacement is pushed to productsSubject in completed form, so subscribers never see a
     * list shorter than the one getProductList would return.
     */
    protected void updateProducts(List<PackWorkData> productList) {
        this.productList = productList;
        productsSubject.onNext(getProductList());
    }

    /**
     * When fewer items were loaded than ProductHelper.ALL_PRODUCTS lists (e.g. 3 loaded of 10),
     * productHelper.completeProducts builds the list; with as many or more, the stored list itself
     * is returned.
     */
    public List<PackWorkData> getProductList() {
       if (productList.size() < ProductHelper.ALL_PRODUCTS.size()) {
           return productHelper.completeProducts(productList);
       } else {
           return productList;
       }
    }

    @Override
    public void initialize(BillingConfig data, EvritoAnalyticsManager tracker) {
        // Set before startBilling so purchases dispatched while billing starts already see the
        // tracker.
        analyticsTracker = tracker;
        startBilling(data);
    }

    @Override
    public void consumeProduct(String itemId) {
        // Only coins packs and moneybox packs are consumed on request; any other id is ignored.
        if (ProductHelper.isCoinsPack(itemId) ||
                productHelper.isMoneyboxPack(itemId)) {
            consumeSku(itemId);
        }
    }

    @Override
    public void onCreate() {
        billingManager.init();
    }

    @Override
    public Collection<String> getPurchasedProductIds() {
        // Returns the HashMap's live key view, so it reflects later storePurchaseData calls rather
        // than a snapshot.
        return purchaseData.keySet();
    }

    @Override
    public void restorePurchases() {
        // Each owned SKU is fetched and then consumed through loadPurchaseItem; failures to list
        // purchases are only printed.
        loadPurchasedIds(new PurchasedIdsCallback() {
            @Override
            public void onSuccess(Collection<String> skus) {
                for (String productId : skus) {
                    loadPurchaseItem(productId);
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    public void discardProduct(String productId) {
        List<String> skus = new ArrayList<>();
        skus.add(productId);
        billingManager.removeProducts(skus);
    }

    @Override
    public Single<Map<String, PurchaseResult>> requestProductDetails(Collection<String> productIds) {
        // Single.create is lazy, so the store query runs once per subscription, and
        // MapCallbackAdapter passes its success or error to the emitter.
        return Single.create(emitter -> emitProductDetails(productIds, emitter));
    }

    @Override
    public void loadPurchaseItem(String productId) {
        // Fetches on the io scheduler and consumes on the main thread. The purchase goes straight
        // to consumePurchase, bypassing dispatchPurchase and its save step.
        disposables.add(getPurchaseItem(productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::consumePurchase));
    }

    @Override
    public void loadDefaultPurchases() {
        for (String productId : ProductHelper.DEFAULT_PRODUCTS) {
            loadPurchaseItem(productId);
        }
    }

    @Override
    public abstract Single<Purchase> getPurchaseItem(String pItem);

    @Override
    public void loadAllProductDetails() {
        // Details for ProductHelper.DEFAULT_PRODUCTS are handed to the manager; failures go to an
        // ErrorConsumer built with RequestProductsException.
        disposables.add(requestProductDetails(ProductHelper.DEFAULT_PRODUCTS).subscribe(this::onProductDetailsLoaded, new ErrorConsumer(RequestProductsException.class)));
    }

    private void emitProductDetails(Collection collection, SingleEmitter ots) throws Exception {
        queryProductDetails(collection, new MapCallbackAdapter(this, ots));
    }

    private void onProductDetailsLoaded(Map map) throws Exception {
        billingManager.setProductDetails(map);
    }

    /**
     * Each refund token is resolved to a SKU and kept only if the manager calls it refundable,
     * keyed by order id, so a repeated order id keeps its last SKU. With none kept no query is
     * made; otherwise details for the kept SKUs are fetched and passed with the map to
     * applyRefunds, and query errors are ignored.
     */
    @Override
    public void onRefundsReceived(List<Refund> oldConsumedPurchases) {
        logger.logFormat("refunds received size: %d", oldConsumedPurchases.size());
        Map<String, String> idsMap = new HashMap<>();
        for (Refund refund : oldConsumedPurchases) {
            String sku = billingManager.resolveProduct(refund.getToken());
            if (billingManager.isRefundable(sku)) {
                idsMap.put(refund.getOrderId(), sku);
            }
        }
        if (idsMap.isEmpty()) {
            return;
        }
        queryProductDetails(idsMap.values(), new MapCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSuccess(Map<String, PurchaseResult> results) {
                billingManager.applyRefunds(idsMap, results);
            }
        });
    }

    @Override
    public Observable<List<PackWorkData>> getProductsObservable() {
        return productsSubject;
    }

    @Override
    public Observable<Purchase> getPurchaseObservable() {
        return purchaseSubject;
    }

    /**
     * A null id, signed data or signature skips the store, so no entry is ever partial. A second
     * purchase of the same id replaces the earlier pair.
     */
    protected synchronized void storePurchaseData(String productId, String encrypted, String signature) {
        logger.log("setStatePurchase  pItem = " + productId + " pSingedData " + encrypted + " pSignature " + signature);
        if (productId == null || encrypted == null || signature == null) {
            return;
        }
        purchaseData.put(productId, new String[]{encrypted, signature});
    }

    protected synchronized void storePurchase(Purchase purchase) {
        storePurchaseData(purchase.getSku(), purchase.getSignedData(), purchase.getSignature());
    }
}
