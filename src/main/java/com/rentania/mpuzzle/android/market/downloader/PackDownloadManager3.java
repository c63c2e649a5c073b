/*
 * Turns a purchased product into a queued package download. prepareDownloadPackage checks the
 * product code, skips products already queued or active, and stores their analytics. It then loads
 * the product, may rebuild the purchase info from the billing system for restored products, and
 * requests a package URL. On success it records the purchase state and hands a DownloadPackage to
 * downloadQueue; on failure it reacts to the billing error code. Each async stage runs on the io
 * scheduler, delivers on the Android main thread, and reports to an optional DownloadCallback.
 * downloadPackForCoins is a separate, shorter path for coin purchases.
 */
package com.rentania.mpuzzle.android.market.downloader;

import app.model2.ProductIdHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.api.UserSession;
import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.billing.BillingHelper.PurchaseType;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseInfo;
import com.rentania.mpuzzle.android.billing.exception.PurchaseNotFoundException;
import com.rentania.mpuzzle.android.exceptions.NoIapException;
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.PurchaseUtils;
import com.rentania.utils.StringUtils;

import app.analytics.EventAnalyticsData;
import app.device.NetworkUtils;
import app.errors.ErrorConsumer;
import app.localization.PackageFiles;
import app.puzzle.model.Product;
import app.puzzle.model.Purchase2;
import app.puzzle.model.SkuPriceInfo;
import app.core.MainThreadPoster;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackDownloadManager3 {

	/**
	 * Does the actual downloading; every busy, active and waiting query here delegates to it.
	 */
	PackDownloadManager downloadQueue;
	private final ShopRepository api;
	private final SocialPuzzleStore packageDatabase;
	/**
	 * Codes whose package URL request is in flight: added in subscribeDownload, removed in
	 * doFinally. Because it is a list, a code added twice stays until both requests end.
	 */
	private List<String> pendingCodes = new ArrayList<String>();
	private CompositeDisposable disposables = new CompositeDisposable();
	private final ProductRepository productProvider;
	private PackageUrlProvider urlProvider;

    /**
     * Analytics stored by prepareDownloadPackage, keyed by product code, and used at most once by
     * startDownloadTask.
     */
    private Map<String, ProductAnalyticData> analyticsMap = new HashMap<>();

    public enum DownloadState2 {
        NONE,
        DOWNLOAD,
        FINISH
    }

	public PackDownloadManager3(ShopRepository api, SocialPuzzleStore packageDatabase, ProductRepository provider, PackageUrlProvider urlProvider, PackDownloadManager queue) {
		this.api = api;
		this.packageDatabase = packageDatabase;
		this.productProvider = provider;
		this.urlProvider = urlProvider;
		this.downloadQueue = queue;
	}

	/**
	 * Marks the code pending, then requests the URL with the purchase token and signature. Since
	 * map sits before observeOn, recordPurchase's database and api calls run on the io thread, and
	 * only handleUrlResult runs on the main thread.
	 */
	private void subscribeDownload(ProductPurchaseInfo purchaseInfo, @NonNull Product product, @Nullable EventAnalyticsData analyticsData, @Nullable BillingSystem billingSystem, @Nullable DownloadCallback downloadCallback) {
		String productCode = product.getCode();
		pendingCodes.add(productCode);
		disposables.add(urlProvider.getPackageUrl(product, purchaseInfo.getToken(), purchaseInfo.getSignature())
			.map(result -> recordPurchase(productCode, purchaseInfo, result))
			.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
			.doFinally(() -> removePreparing(productCode))
			.subscribe(result -> handleUrlResult(purchaseInfo, product, analyticsData, downloadCallback, productCode, billingSystem, result),
					error -> {
						// The callback is optional; with a null one the failure goes no further.
						if (downloadCallback != null)
							downloadCallback.onFail(error);
					}));
	}


	/**
	 * Nothing is queued if the code is already waiting or active, so a second URL success for it
	 * never adds a duplicate.
	 */
	private void enqueueDownload(String url, ProductPurchaseInfo purchaseInfo, Product product, @Nullable EventAnalyticsData data) {
		if (!isBusy(product.getCode())) {

			PurchaseType purchaseType = purchaseInfo.getPurchaseMethod();

			String originalPrice = null;
			String originalPriceCode = null;
			// The original price depends on the payment method: COINS gives the coin count, and
			// MONEY gives the parsed SKU price with its currency code. Any other method leaves
			// both values null.
			if (purchaseType == PurchaseType.COINS) {
				originalPrice = String.valueOf(product.getActualCoins());
			} else if (purchaseInfo.getPurchaseMethod() == PurchaseType.MONEY) {
				SkuPriceInfo priceInfo = product.getActualSkuPrice();
				// Without SKU price info, the price and currency code both stay null.
				if (priceInfo != null) {
					originalPrice = String.valueOf(StringUtils.parsePrice(priceInfo.getPrice()));
					originalPriceCode = priceInfo.getPriceCode();
				}
			}
			PackagePurchaseInfo packagePurchaseInfo = new PackagePurchaseInfo(purchaseInfo.getPurchaseMethod(), originalPrice, originalPriceCode);

			startDownloadTask(new DownloadPackage(product, product.getName(), url, PackageFiles.getAbsolutePath(), packagePurchaseInfo, data), purchaseInfo.getAnalytics());
		}
	}


	/**
	 * Explicit analytics win over the stored entry. The stored entry for the item id is removed
	 * either way, so a later download of the same item cannot pick it up again.
	 */
	private void startDownloadTask(DownloadPackage downloadPackage, @Nullable ProductAnalyticData data) {
		ProductAnalyticData existsData = data == null ? analyticsMap.get(downloadPackage.getItemId()) : data;
		analyticsMap.remove(downloadPackage.getItemId());
		downloadQueue.startDownload(downloadPackage, existsData);
	}

	/**
	 * Runs the restore step off the main thread, then continues with the purchase info it yields,
	 * which is either the original or a rebuilt RESTORED one.
	 */
	private void checkRestoreThenDownload(@Nullable BillingSystem billingSystem, @NonNull Product product, ProductPurchaseInfo productPurchaseInfo, @Nullable EventAnalyticsData analytics, @Nullable DownloadCallback downloadCallback) {
		disposables.add(restorePurchaseIfNeeded(productPurchaseInfo, product, billingSystem)
			.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
			.subscribe(restored -> startPackageDownload(product, analytics, billingSystem, downloadCallback, restored),
					new ErrorConsumer(err -> {
						if (downloadCallback != null)
							downloadCallback.onFail(err);
					})));
	}

	/**
	 * Covers only the queue, as waiting or active; isDownloadOrPrepare adds the URL-request
	 * window.
	 */
	private synchronized boolean isBusy(String productCode) {
		return isDownloadExist(productCode) || isActiveDownload(productCode);
	}

	private Single<ProductPurchaseInfo> restorePurchaseIfNeeded(ProductPurchaseInfo purchaseInfo, @NonNull Product product, @Nullable BillingSystem billingSystem) {
		// All three conditions must hold: the product is flagged restored, it is not a pack
		// discount, and a billing system is present. Otherwise the given info passes through
		// unchanged.
		if (PurchaseUtils.isProductRestored(product) && !purchaseInfo.isPackDiscount() && billingSystem != null) {
			return billingSystem.requestPurchaseAsync(product.getCode())
				.map(info -> PrepareInfoGenerator.generateSignaturePrepareInfo(product.getCode(), info.getReceipt(), info.getSignature(), PurchaseType.RESTORED))
					.onErrorResumeNext(err -> {
						// A missing purchase or absent in-app billing falls back to the original
						// info; any other error fails the chain and reaches the callback's onFail.
						if (err instanceof PurchaseNotFoundException) {
							return Single.just(purchaseInfo);
						} else if (err instanceof NoIapException)
							return Single.just(purchaseInfo);
						return Single.<ProductPurchaseInfo>error(err);
					});
		} else {
			return Single.just(purchaseInfo);
		}
	}

	/**
	 * In the coin path this runs before the existence check, so the state is saved even when no
	 * download follows.
	 */
	private void markRestored(Product product) throws Exception {
		api.savePurchasedState(new Purchase2(product.getCode(), Purchase2.PurchaseState.RESTORED));
	}

	private Boolean checkPackageExists(Product product) throws Exception {
		return packageDatabase.isPackageExist(product.getCode());
	}

	/**
	 * Skips products already in the database or in the queue. Otherwise it queues a coin-priced
	 * package and posts the product code through MainThreadPoster.
	 */
	private void startCoinDownload(Product product, String url, ProductAnalyticData analytics, Boolean exists) throws Exception {
		if (!exists && !isBusy(product.getCode())) {
			PackagePurchaseInfo prepareInfo = new PackagePurchaseInfo(PurchaseType.COINS, String.valueOf(product.getActualCoins()));
			startDownloadTask(new DownloadPackage(product, product.getName(), url, PackageFiles.getAbsolutePath(), prepareInfo), analytics);
			MainThreadPoster.getInstance().post(new ProductIdHolder(product.getCode()));
		}
	}

	private PackageUrlResult recordPurchase(String productCode, ProductPurchaseInfo purchaseInfo, PackageUrlResult result) throws Exception {
		// Failed results pass through untouched, so handleUrlResult can read their error.
		if (result.isSuccess()) {
			// The throw turns into the subscription's error path: the callback gets onFail and
			// nothing is queued.
			if (packageDatabase.isPackageExist(productCode))
				throw new Exception("package already downloaded");

			// Subscriptions are saved as SUBSCRIBED; every other method, including COINS and
			// MONEY, is saved as RESTORED.
			boolean isSub = purchaseInfo.getPurchaseMethod() == BillingHelper.PurchaseType.SUBSCRIBE;
			api.savePurchasedState(new Purchase2(productCode, isSub ? Purchase2.PurchaseState.SUBSCRIBED : Purchase2.PurchaseState.RESTORED));
			return result;
		}
		return result;
	}

	private void removePreparing(String productCode) throws Exception {
		pendingCodes.remove(productCode);
	}

	private void handleUrlResult(ProductPurchaseInfo purchaseInfo, Product product, EventAnalyticsData analytics, DownloadCallback downloadCallback, String productCode, BillingSystem billingSystem, PackageUrlResult result) throws Exception {
		// onSuccess fires even when enqueueDownload skipped the product as busy, because an
		// existing download counts as success.
		if (result.isSuccess()) {
			enqueueDownload(result.getUrl(), purchaseInfo, product, analytics);

			if (downloadCallback != null) {
				downloadCallback.onSuccess();
			}
		} else {
			if (result.getError() != null) {
				int errorCode = result.getError().getErrorCode();
				handleBillingError(errorCode, productCode, purchaseInfo, billingSystem);
			}

			if (downloadCallback != null) {
				// A missing error or description gives an Exception with an empty message.
				String error = result.getError() == null || result.getError().getDescription() == null ? "" : result.getError().getDescription();
				downloadCallback.onFail(new Exception(error));
			}
		}
	}

	private void onProductLoaded(BillingSystem billingSystem, ProductPurchaseInfo info, EventAnalyticsData analyticsData, DownloadCallback downloadCallback, Product product) throws Exception {
		checkRestoreThenDownload(billingSystem, product, info, analyticsData, downloadCallback);
	}

	private void prepareWithEmitter(BillingSystem billingSystem, ProductPurchaseInfo purchaseInfo, CompletableEmitter e) throws Exception {
		// The emitter-based path passes no analytics data.
		prepareDownloadPackage(billingSystem, purchaseInfo, null, new CompletionCallback(this, e));
	}

	private void startPackageDownload(Product product, EventAnalyticsData analytics, BillingSystem billingSystem, DownloadCallback callback, ProductPurchaseInfo restored) throws Exception {
		subscribeDownload(restored, product, analytics, billingSystem, callback);
	}

	public void downloadPackForCoins(Product product, String url, @Nullable ProductAnalyticData analytics) {
		// The io scheduler covers both the save and the database lookup; the existence result is
		// handled on the main thread.
		disposables.add(Completable.fromAction(() -> markRestored(product))
				.andThen(Single.fromCallable(() -> checkPackageExists(product)))
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(exists -> startCoinDownload(product, url, analytics, exists)));
	}

	public String getActiveDownloadPackageCode() {
		return downloadQueue.getActiveDownload();
	}

	public List<String> getWaitingDownloadCodes() {
		return downloadQueue.getWaitingDownloads();
	}


	public boolean isActiveDownload(String productCode) {
		return downloadQueue.isActiveDownload(productCode);
	}

	public boolean isDownloadExist(@NonNull String productCode) {
		return downloadQueue.isWaitingDownload(productCode);
	}


	public boolean isDownloadOrPrepare(@NonNull String productId) {
		// pendingCodes closes the gap between the URL request and queueing, which isBusy alone
		// does not see.
		return isBusy(productId) || pendingCodes.contains(productId);
	}

	public void prepareDownloadPackage(@Nullable BillingSystem billingSystem, ProductPurchaseInfo info) {
		prepareDownloadPackage(billingSystem, info, null, null);
	}

	public Completable prepareDownloadPackageCompletable(BillingSystem billingSystem, ProductPurchaseInfo purchaseInfo) {
		// Completable.create defers the work, so nothing starts until subscription, and each
		// subscriber starts its own preparation.
		return Completable.create(e -> prepareWithEmitter(billingSystem, purchaseInfo, e));
	}

	public void prepareDownloadPackage(@Nullable BillingSystem billingSystem, ProductPurchaseInfo info, @Nullable EventAnalyticsData analyticsData) {
		prepareDownloadPackage(billingSystem, info, analyticsData, null);
	}

	public void prepareDownloadPackage(@Nullable BillingSystem billingSystem, ProductPurchaseInfo info, @Nullable DownloadCallback downloadCallback) {
		prepareDownloadPackage(billingSystem, info, null, downloadCallback);
	}

	public void prepareDownloadPackage(@Nullable BillingSystem billingSystem, ProductPurchaseInfo info, @Nullable EventAnalyticsData analyticsData, @Nullable DownloadCallback downloadCallback) {
		String productCode = info.getProductCode();
		// With no product code nothing can be looked up, so the call fails at once.
		if (productCode == null) {
			if (downloadCallback != null)
				downloadCallback.onFail(new Exception("ItemId is NULL"));
			return;
		}

		// An already queued or active product is reported as success. Products whose URL request
		// is still in flight are not counted as busy here.
		if (isBusy(productCode)) {
			if (downloadCallback != null)
				downloadCallback.onSuccess();
			return;
		}

        // Stored before the async steps, so startDownloadTask can still find the analytics if the
        // restore step replaces the purchase info.
        if (info.getAnalytics() != null) {
            analyticsMap.put(productCode, info.getAnalytics());
        }

		disposables.add(productProvider.getProduct(productCode)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(p -> onProductLoaded(billingSystem, info, analyticsData, downloadCallback, p),
								new ErrorConsumer(
										throwable -> {
                                            Exception ex = new Exception("No server product: " + productCode);
                                            if (downloadCallback != null) {
                                                downloadCallback.onFail(ex);
                                            }
                                            // Lookup failures are sent to CrashLogger only when
                                            // the internet is reachable, so offline failures go
                                            // unlogged.
                                            if (NetworkUtils.isInternetAvailable()) {
                                                CrashLogger.logException(ex);
                                            }
										})));
	}

	/**
	 * Each case takes its own action: 4 starts a new purchase of the pack's inapp id when the
	 * product is not busy and billing exists, 41 asks billing to recheck the subscription, and 2
	 * clears the user session. Any other code does nothing.
	 */
	private void handleBillingError(int billingError, String productCode, ProductPurchaseInfo purchasePack, BillingSystem billingSystem) {
		// error codes reported with a failed package URL result
		switch (billingError) {
			case 4:
				if (!isBusy(productCode) && billingSystem != null) {
					PurchaseInfo purchaseInfo = new PurchaseInfo(productCode, null, null);
					billingSystem.purchaseItem(purchasePack.getInappId(), purchaseInfo);
				}
                break;
			case 41:
				if (billingSystem != null) {
					billingSystem.checkUserHasSubscribeNow();
				}
                break;
			case 2:
                    UserSession.getInstance().clear();

				break;
		}
	}
}
