// Stand-in for com.android.billingclient:billing (AcknowledgePurchaseResponseListener).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
