/*
 * Data class whose equality and hash depend only on its productId.
 */
package com.jaldavo.sdk.internal

data class GiftProduct(
    val productId: String,
) : NonInstantiableBase2()
