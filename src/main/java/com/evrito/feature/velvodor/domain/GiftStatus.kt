/*
 * Lists gift outcomes for receiver and sender, and isSenderState matches only the two sender
 * entries.
 */
package com.evrito.feature.velvodor.domain

enum class GiftStatus {
    NO_ERROR,
    GIFT_USED,
    GIFT_EXIST,

    //sender states
    GIFT_USED_SENDER,
    GIFT_EXIST_SENDER,

    ;

    fun isSenderState() = this == GIFT_USED_SENDER || this == GIFT_EXIST_SENDER
}
