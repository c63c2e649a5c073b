/*
 * Shared callback for a completed purchase, identified by a string.
 */
package com.zaldaren.mpuzzle.android.billing;

public interface IBillingListener {
    void onPurchaseComplite(String str);
}
