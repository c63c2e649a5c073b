/*
 * Gson model pairing an archive url with its picture list. Both properties are lateinit, so if the
 * JSON lacks either key, equals, hashCode and toString throw UninitializedPropertyAccessException.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class ExtraPictureProduct {
    @SerializedName("tar_url")
    lateinit var tarUrl: String
        private set

    @SerializedName("pictures")
    lateinit var pictures: List<PictureInfoDto>
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraPictureProduct) return false

        // Lists are compared element by element, so two products with equal pictures in the same
        // order are equal.
        if (tarUrl != other.tarUrl) return false
        if (pictures != other.pictures) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tarUrl.hashCode()
        result = 31 * result + pictures.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtraPictureProduct(tarUrl=$tarUrl, pictures=$pictures)"
    }


}
