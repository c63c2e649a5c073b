/*
 * Defines three tiers, with ordinals 0 to 2 in declared order.
 */
package com.jaldavo.sdk.internal

enum class Tier {
    FIRST, SECOND, THIRD
}
