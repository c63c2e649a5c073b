/*
 * Carries one purchase's ids, receipt, signature, order id and parameters between billing steps.
 * The constructors chain from three arguments up to five, filling a missing order id and params
 * with null. No constructor sets productId or purchaseToken; they must be set afterwards. clone
 * gives a shallow copy.
 */
package com.rentania.mpuzzle.android.billing;

public class PurchaseData implements Cloneable {
    private String inAppId;
    private String productId;
    private String purchaseToken;
    private String receipt;
    private String signature;
    private String orderId;
    private PurchaseParams purchaseParams;

    public PurchaseData(String inAppId, String receipt, String signature) {
        this(inAppId, receipt, signature, null);
    }

    public PurchaseData(String inAppId, String receipt, String signature, PurchaseParams purchaseParams) {
        this(inAppId, receipt, signature, null, purchaseParams);
    }

    /**
     * The argument order differs from the field order: receipt and signature come before orderId
     * and params.
     */
    public PurchaseData(String inAppId, String receipt, String signature, String orderId, PurchaseParams purchaseParams) {
        this.receipt = receipt;
        this.signature = signature;
        this.inAppId = inAppId;
        this.purchaseParams = purchaseParams;
        this.orderId = orderId;
    }

    public String getInAppId() {
        return inAppId;
    }

    public void setInAppId(String inAppId) {
        this.inAppId = inAppId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public PurchaseParams getPurchaseParams() {
        return purchaseParams;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public PurchaseData clone() throws CloneNotSupportedException {
        // Object.clone copies fields only, so the copy shares the same PurchaseParams object;
        // implementing Cloneable is what lets super.clone succeed.
        return (PurchaseData) super.clone();
    }

}
