/*
 * Concrete product passing id, count, discount and price unchanged to BaseProduct.
 */
package com.jaldavo.sdk.internal

class ProductItem(
    id: String,
    count: String?,
    discount: String?,
    price: String?
) : BaseProduct(id, count, discount, price)
