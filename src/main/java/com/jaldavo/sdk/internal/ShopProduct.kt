/*
 * A product id with an optional shop revision; toString labels it "Product".
 */
package com.jaldavo.sdk.internal

data class ShopProduct(
    val productId: String,
    val shopRevision: Long?
) : NonInstantiableBase2() {
    override fun toString(): String = "Product(productId=$productId, shopRevision=$shopRevision)"
}
