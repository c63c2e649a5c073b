/*
 * Three kinds of reward: ads, VIP and coins.
 */
package com.jaldavo.sdk.internal

internal enum class RewardKind {

    ADS, VIP, COINS
}
