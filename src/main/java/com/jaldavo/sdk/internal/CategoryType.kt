/*
 * Seven category kinds, from purchased and wish-list items to search and gifts.
 */
package com.jaldavo.sdk.internal

enum class CategoryType {
    PURCHASED,
    WISH_LIST,
    CATEGORY,
    SEARCH,
    PROMO_CODE,
    GIFTS,
    BLOCK,
}
