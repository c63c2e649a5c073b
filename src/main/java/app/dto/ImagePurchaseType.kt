/*
 * Enumerates two image purchase kinds, each paired with a snake_case string value.
 */
package app.dto

/**
 * Code that needs the string form reads value, because name yields the uppercase constant.
 */
enum class ImagePurchaseType(val value: String) {
    BUY_EXTRA_IMAGE("buy_extra_image"),
    BUY_USER_IMAGE("buy_user_image")
}
