/*
 * Enumerates four feed tabs, with ordinals in declaration order.
 */
package com.jaldavo.sdk.internal

enum class FeedTab {
    BEST, MY_PUZZLES, DOWNLOADS, FRIENDS
}
