/*
 * Kinds of profile cosmetics; id is the Type value sent with CosmeticReceived.
 */
package com.rentania.utils.analytics

enum class ProfileItemType(val id: String) {
    BACKGROUND("Background"),
    AVATAR("Avatar"),
    FRAME("Frame"),
    TUNE("Tune")
}
