/*
 * Gson-mapped catalog entry whose properties have private setters, so only deserialization fills
 * them.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class CatalogItem {
    @SerializedName("id")
    var catalogId: Long = 0
        private set

    @SerializedName("type")
    lateinit var itemType: String
        private set

    @SerializedName("product")
    var product: ContentBlockProductDto? = null
        private set

    @SerializedName("category")
    var category: DiscountDto? = null
        private set
}
