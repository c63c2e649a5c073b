/*
 * getBonusDialogParams returns null for every product kind and item code, so callers receive no
 * bonus dialog parameters and must handle null.
 */
package com.rentania.mpuzzle.android.billing;

import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;

public class PurchaseBonusHelper {

    public static DialogTransactionParams getBonusDialogParams(BillingHelper.ProductKind purchaseType, String itemCode){
        DialogTransactionParams dialogParams = null;
        return dialogParams;
    }
}
