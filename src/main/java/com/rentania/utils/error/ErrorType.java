/*
 * Operations whose failure ErrorHandlerImpl maps to a specific toast message.
 */
package com.rentania.utils.error;

public enum ErrorType {
    GET_INSTALLED_PRODUCTS,
    GET_SHOP_SEARCH_PRODUCTS,
    GET_DELETED_PRODUCTS,
    GET_ALL_PRODUCTS,
    BILLING_REQUEST_PURCHASED_ITEMS
}
