/*
 * Callback pair marking the start and end of a billing operation.
 */
package com.rentania.mpuzzle.android.billing.listeners;

public interface ActivityBillingListener {

    void onBillingOperationStart();

    void onBillingOperationFinish();
}
