/*
 * Gson-mapped product code and purchase type with private setters, so outside code cannot assign
 * them. Equality and the hash use both fields. productCode is lateinit, so equals, hashCode or
 * toString throw if it was never set.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class InstalledProductInfo {
    @SerializedName("product_code") lateinit var productCode: String
        private set

    @SerializedName("purchase_type") var paymentType: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstalledProductInfo) return false

        if (this.productCode != other.productCode) return false
        if (this.paymentType != other.paymentType) return false

        return true
    }

    override fun hashCode(): Int = productCode.hashCode().times(31) + paymentType.hashCode()

    override fun toString(): String =
        "InstalledProductInfoDto(productCode=$productCode, " +
            "paymentType=$paymentType)"
}
