/*
 * Kinds of reward; both the mapping and the analytics code branch on all five.
 */
package com.evrito.feature.weldedex.data

enum class RewardType {
    COINS,
    PRODUCT,
    SUBSCRIPTION,
    MAGNETS,
    MULTIPLIER,
}
