/*
 * Connects the app's purchase flow to Google Play Billing. onCreate opens a BillingClient
 * connection, and every purchase, price or ownership call first checks that the client is ready.
 * Purchases go through launchBillingFlow, which queues their flow params so that
 * onPurchasesUpdated can recover which product finished. Results then pass through processInapp to
 * the base class handler for their product category. Coin purchases are kept in a map keyed by
 * their original JSON until consumePurchase succeeds, and KeysConverter translates between app
 * item codes and store ids in both directions.
 */
package com.rentania.mpuzzle.android.billing;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.CurrentPremiumAccountInApps;
import com.rentania.mpuzzle.android.activities.BillingActivity;
import com.rentania.mpuzzle.android.billing.listeners.OverallBillingListener;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.coins.CoinsPack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives store purchase results itself, because onCreate registers it as the client's
 * PurchasesUpdatedListener.
 */
public class BillingSystem extends BaseBillingSystem implements PurchasesUpdatedListener {
    /**
     * Null before onCreate and again after onDestroy; isSetuped treats null as not ready.
     */
    private BillingClient mBillingClient;
    /**
     * Holds coin purchases keyed by their original JSON string, the same purchaseCode handed to
     * processCoinsPack, so consumePurchase can later find the purchase token; an entry is removed
     * only after a successful consume.
     */
    private HashMap<String, Purchase> mConsumables;

    /**
     * Flow params of launched purchases,
     * popped in onPurchasesUpdated to know
     * the product code of the finished purchase
     **/
    private LinkedList<BillingFlowParams> mPurchaseQueue;

    /**
     * The maps start empty; the billing client is not built until onCreate.
     */
    BillingSystem(BillingActivity activity, OverallBillingListener overallListener) {
        super(activity, overallListener);
        mConsumables = new HashMap<>();
        mPurchaseQueue = new LinkedList<>();
    }

    @Override
    public void onCreate() {
        // Registers this object as the purchase listener, so results of every flow launched
        // through this client arrive in onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                // Only an OK setup triggers onBillingSettuped; any other code leaves the client
                // not ready, so guarded methods return early or report an error.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    onBillingSettuped();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // do nothing
            }
        });
    }

    @Override
    public void onDestroy() {
        // Must follow onCreate; nulling the field makes isSetuped return false afterwards.
        mBillingClient.endConnection();
        mBillingClient = null;
    }

    /**
     * Ready means the client has been built and reports a live connection.
     */
    private boolean isSetuped() {
        return mBillingClient != null && mBillingClient.isReady();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Play Billing returns results through the listener rather than activity results, so this
        // always reports the result as not handled.
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void restorePurchases() {
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Stays null when no launched flow is waiting, for example for an update this class did
        // not start.
        String productCode = null;
        if (!mPurchaseQueue.isEmpty()) {
            final BillingFlowParams params = mPurchaseQueue.pop();
            // Converts the store SKU back to an app item code.
            productCode = KeysConverter.convertToPuzzleItem(params.getSku());
        }

        switch (responseCode) {
            case BillingClient.BillingResponse.OK:
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        // Each returned purchase counts as a real one, with bonuses allowed.
                        processInapp(purchase, true, true);
                    }
                }
                break;
            // The product is already owned: look up the owned in-app purchase for it, process it
            // without a bonus, report it to the activity as restored, then re-check subscriptions.
            case BillingClient.BillingResponse.ITEM_ALREADY_OWNED:
                // Ask inventory and refresh item state
                if (productCode == null) {
                    mActivity.purchaseError(new Exception("Product code is null"));
                }
                // Takes an app item code; the lookup converts it and returns null when the product
                // is not among owned in-app purchases.
                Purchase offlinePurchase = requestPurchasedItems(productCode);
                if (offlinePurchase != null) {
                    processInapp(offlinePurchase, false, true);
                    List<String> productsList = new ArrayList<>();
                    productsList.add(productCode);
                    mActivity.purchasesRestored(productsList);
                }
                // Runs whether or not the owned purchase was found.
                checkUserHaveSubscribeNow();
                break;
            case BillingClient.BillingResponse.USER_CANCELED:
                mActivity.purchaseCanceledByUser();
                break;
            default:

                // Any other code, such as a service or network failure, is reported with its
                // numeric value.
                mActivity.purchaseError(new Exception("Wrong IAP purchase response code: " + responseCode));
        }
    }

    @Override
    public void subscribeItem(String productCode) {
        // Unlike purchaseItem, returns silently when not ready. Example: "subscription_1month" is
        // launched as "com.rentania.mpuzzle.gp.subscription_1month".
        if (!isSetuped())
            return;
        String gpProductId = KeysConverter.convertToGpProductId(productCode);
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(gpProductId)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        launchBillingFlow(params);
    }

    @Override
    public void purchaseItem(String productCode) {
        // Delegates with no analytics package.
        purchaseItem(null, productCode);
    }

    @Override
    public void purchaseItem(String appAnalyticsPackage, String productCode) {
        // Reports the failure to the activity instead of launching a flow.
        if (!isSetuped()) {
            mActivity.purchaseError(new Exception("BillingSystem not setup"));
            return;
        }

        String gpProductId = KeysConverter.convertToGpProductId(productCode);
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(gpProductId)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        launchBillingFlow(params);
    }

    private void launchBillingFlow(BillingFlowParams params) {
        // Queued before launching, so onPurchasesUpdated can pop these params when the result
        // arrives.
        mPurchaseQueue.add(params);
        mBillingClient.launchBillingFlow(mActivity, params);
    }

    /**
     * Checks categories in a fixed order, and the first match handles the purchase; a product in
     * no category is ignored. canGiveBonus and isRealPurchase are passed through to the category
     * handlers.
     */
    private void processInapp(Purchase purchase, boolean canGiveBonus, boolean isRealPurchase) {
        String gpProductId = purchase.getSku();
        String product = KeysConverter.convertToPuzzleItem(gpProductId);
        String purchaseCode = purchase.getOriginalJson();
        String signature = purchase.getSignature();
        if (isSubscribeId(product)) {
            processSubscribe(product, purchaseCode, signature, canGiveBonus);
        } else if (isCoinsId(product)) {
            // Store purchase to mConsumables in case it will need consuming later
            mConsumables.put(purchaseCode, purchase);
            processCoinsPack(product, purchaseCode, signature, canGiveBonus);
        } else if (isSetId(product)) {
            processSet(product, purchaseCode, signature, canGiveBonus);
        } else if (isPuzzleId(product)) {
            processPuzzle(product, purchaseCode, signature, canGiveBonus, isRealPurchase);
        } else if ("full_application".equals(product)) {
            processRemoveAdv(product, purchaseCode, signature, canGiveBonus, canGiveBonus);
        } else if (CurrentPremiumAccountInApps.get().isPremiumAccountInApp(product)) {
            processPremiumAccount(product, purchaseCode, signature, canGiveBonus, canGiveBonus);
        } else if (CurrentPremiumAccountInApps.get().isPremiumEnergyAccountInApp(product)) {
            saveUnlimitedEnergyData();
        }
    }

    @Nullable
    @Override
    public PurchasedItemInfo requestPurchasedItem(String purchaseCode) {
        Purchase purchase = requestPurchasedItems(purchaseCode);
        if (purchase == null)
            return null;
        String purchaseData = purchase.getOriginalJson();
        String signature = purchase.getSignature();
        return new PurchasedItemInfo(purchaseData, signature);
    }

    @Nullable
    private Purchase requestPurchasedItems(String purchaseCode) {
        List<String> list = new ArrayList<>();
        list.add(purchaseCode);
        final List<Purchase> purchases = requestPurchasedItems(list);
        if (purchases == null || purchases.isEmpty())
            return null;
        return purchases.get(0);
    }

    @Nullable
    private List<Purchase> requestPurchasedItems(List<String> purchaseCodes) {
        ArrayList<String> skuList = getSkus(purchaseCodes);

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList);
        skuDetailsParamsBuilder.setType(BillingClient.SkuType.INAPP);
        Purchase.PurchasesResult purchasesResponse = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResponse.getResponseCode() != BillingClient.BillingResponse.OK)
            return null;
        List<Purchase> items = purchasesResponse.getPurchasesList();

        //Create a map
        HashMap<String, Purchase> productsMap = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            Purchase productDetails = items.get(i);
            // If two purchases map to the same item code, the later one overwrites the earlier.
            productsMap.put(convertToNormalProductId(productDetails.getSku()), productDetails);
        }

        // Get products in input ordering
        List<Purchase> orderedProducts = new ArrayList<>();
        for (int i = 0; i < purchaseCodes.size(); i++)
            orderedProducts.add(productsMap.get(purchaseCodes.get(i)));

        return orderedProducts;
    }

    @Override
    public void requestPurchasedItems(PurchasedItemsListener listener) {
        if (!isSetuped()) {
            if (listener != null)
                listener.onError(new Exception("Billing system not setup"));
            return;
        }
        Purchase.PurchasesResult purchasesResponse = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> purchases = purchasesResponse.getPurchasesList();
        if (purchases != null) {
            List<String> listProducts = new ArrayList<>();
            for (Purchase item : purchases) {
                processInapp(item, false, false);
                String product = convertToNormalProductId(item.getSku());
                listProducts.add(product);
            }
            if (listener != null) {
                listener.onSuccess(listProducts);
            }
            AccountManager.getInstance().addRestoreCodes(listProducts);
            mActivity.productsWasPurchased(listProducts);
        } else {
            if (listener != null) {
                listener.onError(new Exception("Purchases is null"));
            }
        }
    }

    @Override
    public void consumePurchase(String purchaseCode) {
        if (!isSetuped()) {
            return;
        }
        Purchase purchase = mConsumables.get(purchaseCode);
        String token = purchase.getPurchaseToken();
        mBillingClient.consumeAsync(token, (responseCode, purchaseToken) -> {
            if (responseCode == BillingClient.BillingResponse.OK) {
                BillingSystem.this.mConsumables.remove(purchaseCode);
            }
        });
    }

    @Override
    public void requestPriceAsync(String productCode, final OnGetPriceListener listener) {
        // Delegates to requestPrice, which is already asynchronous.
        requestPrice(productCode, listener);
    }

    @Override
    protected void requestCoinsPacksData(@Nullable RequestCoinsListener listener) {
        if (listener == null) {
            return;
        }

        if (!isSetuped()) {
            listener.onCoinsListRequestError();
            return;
        }

        ArrayList<String> skuList = new ArrayList<>(KeysConverter.convertToGpProductIdList(COINS_IDS));
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList);
        skuDetailsParamsBuilder.setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (responseCode, skuDetailsList) -> {
            if (responseCode != BillingClient.BillingResponse.OK || skuDetailsList.size() <= 0) {
                listener.onCoinsListRequestError();
                return;
            }

            List<CoinsPack> coinsPackList = new ArrayList<>();
            for (SkuDetails details : skuDetailsList) {
                coinsPackList.add(createCoinsPack(KeysConverter.convertToPuzzleItem(details.getSku()),
                        details.getPrice(),
                        details.getDescription()));
            }
            listener.onCoinsListRequestFinished(coinsPackList);
        });
    }

    @Override
    public void requestSubscribePricesAsync(List<String> productList, final OnGetPricesListener listener) {
        requestPricesAsync(productList, listener, true);
    }

    @Override
    public void requestPricesAsync(List<String> productList, final OnGetPricesListener listener) {
        requestPricesAsync(productList, listener, false);
    }

    /**
     * Shared by in-app and subscription price requests; only the SKU type differs. The currency is
     * taken from the first result for the whole map, and the map is keyed by app item code.
     */
    private void requestPricesAsync(List<String> productList, final OnGetPricesListener listener, boolean isSubscription) {
        if (!isSetuped()) {
            listener.onGetPriceError();
            return;
        }
        ArrayList<String> skuList = getSkus(productList);

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList)
                .setType(isSubscription ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (responseCode, skuDetailsList) -> {
            if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList.size() > 0) {
                String currencyCode = skuDetailsList.get(0).getPriceCurrencyCode();
                HashMap<String, String> priceMap = new HashMap<>();
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    SkuDetails skuDetails = skuDetailsList.get(i);
                    String productCode = KeysConverter.convertToPuzzleItem(skuDetails.getSku());
                    priceMap.put(productCode, skuDetails.getPrice());
                }
                listener.onGetPrice(priceMap, currencyCode);
            } else {
                listener.onGetPriceError();
            }
        });
    }

    /**
     * On failure, reports the code that was asked for; on success, reports the code converted back
     * from the store result.
     */
    private void requestPrice(String productCode, final OnGetPriceListener listener) {
        if (!isSetuped()) {
            listener.onGetPriceError(productCode);
            return;
        }

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(KeysConverter.convertToGpProductId(productCode));

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (responseCode, skuDetailsList) -> {
            if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList.size() > 0) {
                SkuDetails skuDetails = skuDetailsList.get(0);
                String currencyCode = skuDetails.getPriceCurrencyCode();
                String receivedProductCode = KeysConverter.convertToPuzzleItem(skuDetails.getSku());
                listener.onGetPrice(receivedProductCode, skuDetails.getPrice(), currencyCode);
            } else {
                listener.onGetPriceError(productCode);
            }
        });
    }

    @NonNull
    private ArrayList<String> getSkus(List<String> productList) {
        ArrayList<String> skuList = new ArrayList<>();
        for (String productId : productList) {
            skuList.add(KeysConverter.convertToGpProductId(productId));
        }
        return skuList;
    }

    //Recurring payment
    @Override
    public void checkUserHaveSubscribeNow() {
        if (!isSetuped())
            return;
        Purchase.PurchasesResult purchasesResponse = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (purchasesResponse.getResponseCode() == BillingClient.BillingResponse.OK) {
            List<Purchase> items = purchasesResponse.getPurchasesList();
            HashMap<String, String> receipts = SubscribeManager.getInstance().getSubscribeReceipts();
            if (items != null) {
                for (Purchase purchase : items) {
                    String product = KeysConverter.convertToPuzzleItem(purchase.getSku());
                    String receipt = receipts.get(product);
                    if (receipt != null && receipt.equals(purchase.getOriginalJson())) {
                        // recurring purchase is still alive
                        processInapp(purchase, false, false);
                    } else if (receipt == null) {
                        processInapp(purchase, false, false);
                    }
                }
            }
        }
    }

    @Override
    public void checkUserHaveSubscribePurchased() {
        if (!isSetuped())
            return;

        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, (responseCode, purchasesList) -> {
            if (responseCode == BillingClient.BillingResponse.OK) {
                if (purchasesList != null && purchasesList.size() > 0) {
                    AppSettings.getInstance().setSubscribePurchased();
                }
            }
        });
    }

    @Override
    public String convertToNormalProductId(String productId) {
        return KeysConverter.convertToPuzzleItem(productId);
    }

    @Override
    public String convertToProductId(String normalProductId) {
        // Adds the store prefix unless it is already present.
        return KeysConverter.convertToGpProductId(normalProductId);
    }

    @Override
    public String convertToPuzzleItem(String productId) {
        return KeysConverter.convertToPuzzleItem(productId);
    }

    @Override
    protected void sendPurchaseEvent(BaseBillingSystem.PurchaseType purchaseType, String productCode, String price, String currency, String signature, String purchaseData) {
        super.sendPurchaseEvent(purchaseType, productCode, price, currency, signature, purchaseData);

        AppsFlyerLib.getInstance().validateAndTrackInAppPurchase(mActivity,
                "YOUR_BASE64_PUBLIC_KEY",
                signature,
                purchaseData,
                price,
                currency,
                null);
    }
}
