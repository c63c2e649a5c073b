// Stand-in for com.android.billingclient:billing (InAppMessageResponseListener): told when the
// store's in-app messages are done; the stand-in has none to show.
package com.android.billingclient.api;

public interface InAppMessageResponseListener {
    void onInAppMessageResponse(BillingResult result);
}
