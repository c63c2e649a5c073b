/*
 * Maps integer gift error codes to constants; fromCode returns null for unknown codes.
 */
package com.jaldavo.sdk.internal

enum class GiftErrorCode(
    val code: Int
) {
    NO_ERROR(0),
    GIFT_USED(1),
    GIFT_EXIST(2);

    companion object {
        fun fromCode(code: Int): GiftErrorCode? = entries.firstOrNull { it.code == code }
    }
}
