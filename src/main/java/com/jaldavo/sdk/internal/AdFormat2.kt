/*
 * Enumerates four ad formats: banner, native banner, interstitial and reward.
 */
package com.jaldavo.sdk.internal

enum class AdFormat2 {
    BANNER,
    NATIVE_BANNER,
    INTERSTITIAL,
    REWARD,
}
