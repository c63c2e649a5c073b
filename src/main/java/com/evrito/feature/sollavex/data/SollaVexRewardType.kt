/*
 * Kinds of reward; COINS is the only value declared.
 */
package com.evrito.feature.sollavex.data

enum class SollaVexRewardType {
    COINS
}
