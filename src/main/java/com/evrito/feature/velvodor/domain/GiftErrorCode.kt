/*
 * Maps integer gift error codes to enum entries, and fromCode returns null for an unknown code
 * such as 3.
 */
package com.evrito.feature.velvodor.domain

enum class GiftErrorCode(val code: Int) {
    NO_ERROR(0),
    GIFT_USED(1),
    GIFT_EXIST(2);

    companion object {
        fun fromCode(code: Int): GiftErrorCode? = entries.find { it.code == code }
    }
}
