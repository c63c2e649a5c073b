package com.rentania.utils.event;

public class EventPurchaseBonusContinue {
    private String productCode;

    /**
     * Leaves productCode null, so getProductCode may return null.
     */
    public EventPurchaseBonusContinue() {}

    public EventPurchaseBonusContinue(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
}
