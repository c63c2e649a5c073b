/*
 * Enumerates two ad kinds, REWARD and INTERSTITIAL, carrying no data.
 */
package com.jaldavo.sdk.internal

enum class AdType2 {
    REWARD,
    INTERSTITIAL
}
