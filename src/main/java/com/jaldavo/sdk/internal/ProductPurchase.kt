/*
 * Concrete ProductPurchaseBase that passes its purchase info and purchased flag straight to the
 * base constructor and adds nothing.
 */
package com.jaldavo.sdk.internal

internal class ProductPurchase(info: PurchaseInfo, purchased: Boolean) :
    ProductPurchaseBase(info, purchased)
