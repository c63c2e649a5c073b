/*
 * Gson-mapped record of one picture: three URLs, position, availability time, description, lock
 * mode and image code. Each field starts as an empty string or zero, so a key missing from the
 * JSON keeps that default. The setters are private, so Gson's field reflection is the only way
 * values arrive after construction.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class PictureInfoDto {

    @SerializedName("full_url")
    var fullUrl: String = ""
        private set

    @SerializedName("opened_preview_url")
    var openedPreviewUrl: String = ""
        private set

    @SerializedName("image_url")
    var imageUrl: String = ""
        private set

    @SerializedName("position")
    var position: Int = 0
        private set

    @SerializedName("available_date")
    var availableDate: Long = 0
        private set

    @SerializedName("description")
    var description: String = ""
        private set

    @SerializedName("lock_mode")
    var lockMode: Int = 0
        private set

    @SerializedName("image_code")
    var imageCode: String = ""
        private set

    /**
     * Two DTOs are equal only when all eight fields match. The checks run in declaration order and
     * stop at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is PictureInfoDto -> false
            fullUrl != other.fullUrl -> false
            openedPreviewUrl != other.openedPreviewUrl -> false
            imageUrl != other.imageUrl -> false
            position != other.position -> false
            availableDate != other.availableDate -> false
            description != other.description -> false
            lockMode != other.lockMode -> false
            imageCode != other.imageCode -> false
            else -> true
        }
    }

    /**
     * Folds the same eight fields that equals compares, so equal objects always hash alike. Each
     * step multiplies the running value by 31 and adds the next field's hash, and Int overflow
     * wraps silently.
     */
    override fun hashCode(): Int {
        var result = fullUrl.hashCode()
        result = 31 * result + openedPreviewUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + position.hashCode()
        // Long.hashCode XORs the high and low 32 bits, so two timestamps can share a hash without
        // being equal.
        result = 31 * result + availableDate.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + lockMode.hashCode()
        result = 31 * result + imageCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "PictureInfoDTO(fullUrl=$fullUrl, openedPreviewUrl=$openedPreviewUrl, imageUrl=$imageUrl, position=$position, availableDate=$availableDate, description=$description, lockMode=$lockMode, imageCode=$imageCode)"
    }
}
