/*
 * Enumerates the two badge kinds: most popular and best price.
 */
package com.jaldavo.sdk.internal

enum class BadgeKind {
    MOST_POPULAR,
    BEST_PRICE,
}
