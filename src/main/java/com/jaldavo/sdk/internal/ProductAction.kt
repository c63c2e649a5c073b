/*
 * Serializable action that carries the StoreProduct it refers to.
 */
package com.jaldavo.sdk.internal

class ProductAction(
    val product: StoreProduct
) : AbstractSerializableBase()
