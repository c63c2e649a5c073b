/*
 * Gson-mapped record of a product's picture, keyed by product code, with its JSON names given by
 * SerializedName.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ProductPictureDto(
    @SerializedName("product_code") val productCode: String,
    @SerializedName("updated_at") val updatedAt: Date,
    @SerializedName("picture") val picture: PictureDto,
    @SerializedName("share_type") val shareType: Int,
)
