/*
 * Serializable value made of a purchase method and an optional price and currency. Equality,
 * hashing and the string form all use exactly these three fields.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

class PackagePurchaseInfo @JvmOverloads constructor(
    val purchaseMethod: Offers.AccessType,
    val price: String? = null,
    val currency: String? = null,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackagePurchaseInfo) return false
        if (purchaseMethod != other.purchaseMethod) return false
        if (price != other.price) return false
        if (currency != other.currency) return false
        return true
    }

    override fun hashCode(): Int {
        var result = purchaseMethod.hashCode()
        // A null price or currency contributes 0 to the hash.
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PackagePurchaseInfo(purchaseMethod=$purchaseMethod, price=$price, currency=$currency)"
    }
}
