package com.rentania.mpuzzle.android.billing;

import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;

public class PurchaseBonusHelper {

    public static DialogTransactionParams getBonusDialogParams(BaseBillingSystem.PurchaseType purchaseType, String itemCode){
        DialogTransactionParams dialogParams = null;
        return dialogParams;
    }
}
