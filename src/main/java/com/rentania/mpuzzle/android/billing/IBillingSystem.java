/*
 * Defines the billing contract the app uses: lifecycle hooks forwarded from the activity, purchase
 * and subscription launchers, asynchronous price and ownership queries with callback listeners,
 * and conversion between app item codes and store ids. EMPTY_LISTENER is a no-op ownership
 * listener for callers that need no result.
 */
package com.rentania.mpuzzle.android.billing;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.rentania.mpuzzle.android.user.coins.CoinsPack;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public interface IBillingSystem {
    /**
     * In BillingSystem, each request calls exactly one of these methods, with the owned products
     * given as app item codes.
     */
    interface PurchasedItemsListener {
        void onSuccess(Collection<String> productsList);

        void onError(Exception error);
    }

    /**
     * The itemCode in the error callback identifies which request failed.
     */
    interface OnGetPriceListener {
        void onGetPrice(String itemCode, String price, String currency);

        void onGetPriceError(String itemCode);
    }

    /**
     * Prices are keyed by app item code and share the single currency given.
     */
    interface OnGetPricesListener {
        void onGetPrice(HashMap<String, String> prices, String currency);

        void onGetPriceError();
    }

    void onCreate();

    void onDestroy();

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void onPause();

    void onResume();

    void restorePurchases();

    void restoreSavedPurchased();

    void subscribeItem(String productId);

    void purchaseItem(String productId);

    void purchaseItem(@Nullable String gameId, String productId);

    void purchaseCoinsPack(String packId);

    void purchaseRemoveAd();

    boolean processRefund(String puzzleItem);

    void saveSpecialPurchaseState(String itemCode, String state);

    @UiThread
    void consumePurchase(String purchaseCode);

    void requestPriceAsync(String itemCode, OnGetPriceListener listener);

    void requestPricesAsync(List<String> itemCodes, @Nullable OnGetPricesListener listener);

    void requestSubscribePricesAsync(List<String> itemCodes, OnGetPricesListener listener);

    void requestPurchasedItems(PurchasedItemsListener listener);

    Collection<String> getPurchasedItems();

    PurchasedItemInfo requestPurchasedItem(String purchaseCode);

    void saveUnlimitedEnergyData();

    //выполняем запрос на подписки, автопродление
    void checkUserHaveSubscribeNow();

    //выполняем запрос на подписки
    void checkUserHaveSubscribePurchased();

    List<CoinsPack> getCoinsPackList();

    String[] getStatePurchase(String itemCode);

    String convertToNormalProductId(String productId);

    String convertToProductId(String itemCode);

    String convertToPuzzleItem(String productId);

    @NonNull
    SubscribeItemsProvider getSubscribeItemsProvider();

    /**
     * A listener that does nothing, for passing instead of null; toString gives it a readable name
     * in logs.
     */
    PurchasedItemsListener EMPTY_LISTENER = new PurchasedItemsListener() {
        @Override
        public void onSuccess(Collection<String> productsList) {
        }

        @Override
        public void onError(Exception error) {
        }

        @Override
        public String toString() {
            return "Empty Listener";
        }
    };
}
