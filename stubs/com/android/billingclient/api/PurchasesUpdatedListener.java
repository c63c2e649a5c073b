// Stand-in for com.android.billingclient:billing (PurchasesUpdatedListener): the program's
// listener for the end of a purchase flow; purchases is null when none was made.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
