package com.rentania.utils.event;

/**
 * Carries the code of the purchased pack, stored as passed.
 */
public class EventSubscribePackWasPurchased {

    private String productCode;

    public EventSubscribePackWasPurchased(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
}
