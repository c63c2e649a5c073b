package com.rentania.utils.event;

/**
 * Carries a product id, stored as passed, null included.
 */
public class EventGetAdProduct {
    String productId;

    public EventGetAdProduct(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
