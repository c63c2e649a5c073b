// Stand-in for com.android.billingclient:billing (BillingClient): a plain store with no Play Store
// behind it. It connects at once and reports OK; a product query answers each product asked for at
// one placeholder price; a purchase query answers none; a purchase flow ends unpaid (USER_CANCELED)
// through the listener the program registered. Every answer comes on the main thread, after the call.
// Only a test's own call to that listener can deliver a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params,
                                           InAppMessageResponseListener messageListener) {
        main.post(() -> messageListener.onInAppMessageResponse(OK));
        return OK;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener detailsListener) {
        ArrayList<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails answer = ProductDetails.of(product.productId, product.productType);
            if (answer != null) details.add(answer);
        }
        main.post(() -> detailsListener.onProductDetailsResponse(OK, new QueryProductDetailsResult(details)));
    }

    /** Ends the flow unpaid: the registered listener gets USER_CANCELED and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return OK;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        main.post(() -> purchasesListener.onQueryPurchasesResponse(OK, new ArrayList<>()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        main.post(() -> consumeListener.onConsumeResponse(OK, params.purchaseToken));
    }
}
