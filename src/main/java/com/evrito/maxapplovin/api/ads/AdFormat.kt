/*
 * Enumerates the ad formats an ad unit reports through its type.
 */
package com.evrito.maxapplovin.api.ads

enum class AdFormat {
    BANNER,
    NATIVE_BANNER,
    INTERSTITIAL,
    REWARD,
}
