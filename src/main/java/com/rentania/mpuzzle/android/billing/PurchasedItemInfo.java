package com.rentania.mpuzzle.android.billing;

/**
 * A stored purchase: its signed receipt data and the signature for it.
 */
public class PurchasedItemInfo {

    private final String receipt;
    private final String signature;

    public PurchasedItemInfo(String receipt, String signature) {
        this.receipt = receipt;
        this.signature = signature;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getSignature() {
        return signature;
    }
}
