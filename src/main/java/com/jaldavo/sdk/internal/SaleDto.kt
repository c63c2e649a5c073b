/*
 * Gson fills this sale record with a product's discount, its start and end times, SKU and coins.
 * Outside code can read the fields but not change them, and equality uses all seven.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.util.Date

class SaleDto {
    /**
     * This field is private with no getter, so productId shows up only in equals, hashCode and
     * toString.
     */
    @SerializedName("product_id")
    private var productId: Int = 0

    @SerializedName("product_code")
    lateinit var productCode: String
        private set

    @SerializedName("discount")
    var discount: Int = 0
        private set

    /**
     * How the JSON text becomes a Date depends on the Gson instance's date settings.
     */
    @SerializedName("start_time")
    lateinit var startTime: Date
        private set

    @SerializedName("end_time")
    lateinit var endTime: Date
        private set

    @SerializedName("sku")
    lateinit var sku: String
        private set

    @SerializedName("coins")
    var coins: Int = 0
        private set


    /**
     * Reading any lateinit field that Gson left unset throws UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaleDto) return false
        if (productId != other.productId) return false
        if (productCode != other.productCode) return false
        if (discount != other.discount) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (sku != other.sku) return false
        return coins == other.coins
    }

    /**
     * Folds the same seven fields that equals compares, using the multiplier 31, so equal objects
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + productCode.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + coins.hashCode()
        return result
    }

    override fun toString(): String {
        return "SaleDto(productId=$productId, productCode=$productCode, discount=$discount, start=$startTime, end=$endTime, sku=$sku, coins=$coins)"
    }


}
