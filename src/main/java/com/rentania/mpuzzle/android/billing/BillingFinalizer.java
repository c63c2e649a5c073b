/*
 * Completes purchases reported by the billing system by applying their local effects and, for most
 * kinds, confirming them with the game server. Each callback receives the product code, receipt
 * and signature of one purchase. Subscriptions, coins and sets are sent to the server through
 * Client requests, while packs go through PackagePurchaseProvider and DownloadManager. Server
 * replies arrive on request callbacks, so anything that touches the activity is posted with
 * runOnUiThread. The finalizer uses the activity and billing system given to its constructor,
 * relying on the billing system to record special purchases, consume coin purchases and feed
 * downloads.
 */
package com.rentania.mpuzzle.android.billing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.activities.BillingActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.BuySubscribeParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.PurchaseSetParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.VerifyParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.CoinsVerifyEvent;
import com.rentania.mpuzzle.android.api.events.ListenerEvent;
import com.rentania.mpuzzle.android.api.events.SubscribeWasUpdatedEvent;
import com.rentania.mpuzzle.android.api.model.legacy.shop.PurchaseSetResponse;
import app.receipt.GoldPackStorage;
import com.rentania.mpuzzle.android.billing.listeners.FragmentBillingListener;
import com.rentania.mpuzzle.android.billing.listeners.ItemsBuyBillingListener;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.api.client.ShopClient;
import com.rentania.mpuzzle.android.market.api.responses.CategoryResponse;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackagePreparer;
import com.rentania.mpuzzle.android.market.downloader.PackagePurchaseProvider;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.billing.PremiumAccount;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.ad.RewardInfo;
import com.rentania.utils.ad.RewardLocation;
import com.rentania.utils.ad.RewardType;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventSubscribePackWasPurchased;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingFinalizer implements FragmentBillingListener, ItemsBuyBillingListener {
	private FileLogger.Tagged mFileLogger = new FileLogger.Tagged("BillingFinalizer");
    BillingActivity mActivity;
    IBillingSystem mBillingSystem;
    /**
     * Decides whether a bought pack is already unlocked or must be downloaded; it is created once
     * per finalizer and reused for every pack purchase.
     */
    private PackagePurchaseProvider mPackPurchaseProvider;

    public BillingFinalizer(BillingActivity activity, IBillingSystem billingSystem){
        mActivity = activity;
        mBillingSystem = billingSystem;
        mPackPurchaseProvider = new PackagePurchaseProvider();
    }

    /**
     * Sends the subscription receipt only when SubscribeManager reports that this key, signature
     * and data still need to reach the server, so repeated callbacks for the same subscription do
     * not repeat the request. On success a SubscribeWasUpdatedEvent is posted on the UI thread; on
     * failure nothing is posted.
     */
    @Override
    public void onBillingBuySubscribe(String key, String signature, String data, boolean cancelUrl) {
        SubscribeManager subscribeManager = SubscribeManager.getInstance();
        if (subscribeManager.isNeedSendSubscribeReceiptToServer(key, signature, data)) {
            BuySubscribeParamsBuilder builder = new BuySubscribeParamsBuilder();
            builder.addSubscribeWasPurchased(cancelUrl)
                    .addProdCode(key)
                    .addReceipt(signature)
                    .addSignature(data);

            Client.getInstance().executeRequest(
                    RequestType.UPDATE_SUBSCRIPTION,
                    builder.build(),
                    new RequestListener() {
                        @Override
                        public void onRequestSuccess(BaseEvent baseEvent) {
                            mActivity.runOnUiThread(() -> {
                                AppEventBus.getInstance().post(new SubscribeWasUpdatedEvent());
                            });
                        }

                        @Override
                        public void onRequestFailed(BaseEvent baseEvent) {
                        }
                    });
        }
    }

    /**
     * Applies the ad-free purchase locally without any server call: ads are switched off, the key
     * and data go to GoldPackStorage, and the purchase is recorded under the adv_app state. The
     * golden pack download runs only when downloadPackage is true.
     */
    @Override
    public void onBillingBuyRemoveAd(boolean downloadPackage, String key, String data) {
        AdBanner.getInstance().setUseAd(false);
        GoldPackStorage.getInstance().setData(key, data);
        mBillingSystem.saveSpecialPurchaseState("adv_app", "adv_app");
        if(downloadPackage){
            downloadGoldenPack();
        }
    }

    /**
     * Like the ad-free purchase, this turns ads off and records the purchase locally, storing key
     * and data as a PremiumAccount under the shared_premium_account state.
     */
    @Override
    public void onBillingBuyPremium(boolean buyWasFinished, String key, String data) {
        AdBanner.getInstance().setUseAd(false);
		PremiumAccountStorage.getInstance().savePremiumAccount(new PremiumAccount(key, data));
		mBillingSystem.saveSpecialPurchaseState("shared_premium_account", "shared_premium_account");
    }

    public void onBillingBuyCoins(String key, String data, String signature){
       billingPurchaseCoinsVerify(key, data, signature);
    }

    /**
     * Coins are granted by the server, not locally: the purchase is checked with a COINS_VERIFY
     * request and consumed only after a CoinsVerifyEvent comes back. If the request fails or
     * returns another event type, consumePurchase is never called and the purchase stays
     * unconsumed.
     */
    public void billingPurchaseCoinsVerify(final String key, final String data, final String signature) {
        VerifyParamsBuilder builder = new VerifyParamsBuilder();
        builder.addProdCode(key)
                .addReceipt(data)
                .addSignature(signature);

        Client.getInstance().executeRequest(RequestType.COINS_VERIFY, builder.build(), new RequestListener() {
            @Override
            public void onRequestSuccess(BaseEvent event) {

                if (event instanceof CoinsVerifyEvent) {
                    CoinsVerifyEvent coinsVerifyEvent = (CoinsVerifyEvent) event;
                    final int coinsAdd = coinsVerifyEvent.getCoinsAdded();
                    // The reported balance is CoinsManager's count at the moment the reply is
                    // handled, sent alongside the amount the server says it added.
                    EvritoAnalyticsManager
                            .getInstance()
                            .sendCoinsBalanceChangedEvent(
                                    "Purchase",
                                    coinsAdd,
                                    null,
                                    CoinsManager.getInstance().getCoinsCount());
                    // The popup is skipped when the server added zero coins, but the purchase is
                    // consumed in either case. For example, when coinsAdd is 0 no popup appears,
                    // yet consumePurchase(data) still runs.
                    mActivity.runOnUiThread(() -> {
                        if (coinsAdd != 0)
                            mActivity.showCreditedPopup(coinsAdd, new RewardInfo(RewardType.COINS, RewardLocation.SERVER_REWARD));
                        mBillingSystem.consumePurchase(data);
                    });
                }
            }

            @Override
            public void onRequestFailed(BaseEvent event) {
            }
        });
    }

    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBillingBuyPack(String prodCode, String receipt, String signature, boolean mIsPurchased) {
        mPackPurchaseProvider.providePackPurchase(prodCode)
                .subscribe(packWasPurchasedEvent -> {
                    // Only two outcomes act: an unlocked subscription pack just announces itself,
                    // and a pack that does not exist yet is queued for download. Any other value
                    // is ignored.
                    switch (packWasPurchasedEvent) {
                        case SUBSCRIBE_PACK_WAS_UNLOCKED:
                            AppEventBus.getInstance().post(new EventSubscribePackWasPurchased(prodCode));
                            break;
                        case PACK_NOT_EXIST:
                            // The purchase method records how the pack was obtained: MONEY when
                            // mIsPurchased is true, RESTORED otherwise.
                            Bundle bundle = PackagePreparer.generateSignatureBundle(
                                    prodCode,
                                    null,
                                    receipt,
                                    signature,
                                    mIsPurchased ? BaseBillingSystem.PurchaseMethod.MONEY : BaseBillingSystem.PurchaseMethod.RESTORED
                            );
                            DownloadManager.getInstance().prepareDownloadPackage(mBillingSystem, null, bundle);
                            // Besides queuing the download, the code is added to the account's
                            // restore codes, and the activity receives a one-element list
                            // containing it.
                            AccountManager.getInstance().addRestoreCode(prodCode);
                            ArrayList<String> ids = new ArrayList<>();
                            ids.add(prodCode);
                            mActivity.productsWasPurchased(ids);
                            break;
                    }
                });
    }

    @Override
    public void onBillingBuySet(final String prodCode, String receipt, String signature, boolean needPreload) {
        PurchaseSetParamsBuilder builder = new PurchaseSetParamsBuilder();
        builder.addProdCode(prodCode).addReceipt(receipt).addSignature(signature);
        // Nothing is sent when either receipt or signature is null; the builder filled above is
        // then simply dropped.
        if (receipt == null || signature == null)
            return;
        Client.getInstance().executeRequest(
                RequestType.PURCHASE_SET,
                builder.build(),
                new RequestListener() {
                    @Override
                    public void onRequestSuccess(BaseEvent baseEvent) {
                        if (baseEvent instanceof ListenerEvent) {
                            // The response is cast to PurchaseSetResponse without a type check, so
                            // this listener depends on PURCHASE_SET requests producing that
                            // response type.
                            PurchaseSetResponse purchaseSetResponse = (PurchaseSetResponse) ((ListenerEvent) baseEvent).getResponse();
                            if (purchaseSetResponse != null) {
                                String resultStatus = purchaseSetResponse.getStatus();
                                Log.e("verifyBuying", prodCode + " response status " + resultStatus);
                                if (resultStatus == null)
                                    return;

                                // Only the status "ok" unlocks anything; a null status returns
                                // early, and any other status is only logged.
                                if (resultStatus.equals("ok")) {
                                    ArrayList<String> purchasedProducts = purchaseSetResponse.getProducts();
                                    AccountManager.getInstance().addRestoreCodes(purchasedProducts);
                                    AccountManager.getInstance().addPurchaseCodes(purchasedProducts);
                                    // The set's own code is appended after the account update.
                                    // Restore and purchase codes therefore get only the products
                                    // the server listed, while the activity learns about those
                                    // products plus the set itself. Example: the server lists [p1,
                                    // p2] for set s, so the account gets p1 and p2 and the
                                    // activity receives [p1, p2, s].
                                    purchasedProducts.add(prodCode);
                                    mActivity.productsWasPurchased(purchasedProducts);
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(BaseEvent baseEvent) {
                    }
                }
        );
    }

	/**
	 * Downloads the golden pack products that are not yet stored locally
     */
	private void downloadGoldenPack() {
		mFileLogger.write("gold pack - start download");
		// The downloaded flag is checked here to skip the category request, and again in the
		// response because the flag may have been set while the request was in flight.
		if(mActivity.getAppSettings().isDownloadedGoldenPack())
			return;

		Callback<CategoryResponse> callback = new Callback<CategoryResponse>() {
			@Override
			public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
				// A null response, a null body and a network failure are all logged as onError and
				// leave the flag unset, so the next call tries again.
				if(response == null){
					mFileLogger.write("gold pack - onError");
					return;
				}
				CategoryResponse category = response.body();
				if(category == null){
					mFileLogger.write("gold pack - onError");
					return;
				}
				mFileLogger.write("gold pack - onResponse");
				if(mActivity.getAppSettings().isDownloadedGoldenPack()){
					mFileLogger.write("gold pack - isDownloaded");
					return;
				}
				List<Product> packages = category.getProducts();
				if(packages == null)
					return;
				List<Product> needSaveList = new ArrayList<>();
				needSaveList.addAll(packages);
				mFileLogger.writeIterator("gold pack packages = ", needSaveList.iterator());
				// Products whose code matches, ignoring case, the id of an EXTERNAL package
				// already in the database are dropped. Example: category products A, B and C with
				// stored ids [b] leave A and C to be queued.
				List<String> packageIds = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
				for(String id : packageIds) {
					for (Iterator<Product> iterator = needSaveList.iterator(); iterator.hasNext();) {
						Product product = iterator.next();
						if(product.getCode().equalsIgnoreCase(id))
							iterator.remove();
					}
				}
				mFileLogger.writeIterator("gold pack packages need download = ", needSaveList.iterator());
				// The flag is set only when every listed product is already stored. After
				// downloads are queued it stays false here, so a later call fetches the category
				// again and queues whatever is still missing.
				if(needSaveList.size() == 0){
					mActivity.getAppSettings().setDownloadedGoldenPack(true);
					mFileLogger.write("gold pack - setDownloaded");
					return;
				}

				for(Product product : needSaveList) {
					// Golden pack items are queued as FREE purchases with no receipt, and the
					// Product itself is passed along with the bundle.
					Bundle bundle = PackagePreparer.generatePurchaseBundle(
							product.getCode(),
							product.getName(),
							BaseBillingSystem.PurchaseMethod.FREE
					);
					DownloadManager.getInstance().prepareDownloadPackage(mBillingSystem, product, bundle);
				}
			}

			@Override
			public void onFailure(Call<CategoryResponse> call, Throwable t) {
				mFileLogger.write("gold pack - onError");
			}
		};
		if(mActivity == null)
			mFileLogger.write("gold pack - activity = null");
		else
			mFileLogger.write("gold pack - activity = %s", mActivity.toString());
		// The request is asynchronous, so this method returns before any callback runs.
		ShopClient.create().getCategory("21", callback);
	}
}
