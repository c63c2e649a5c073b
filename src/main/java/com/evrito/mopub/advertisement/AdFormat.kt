/*
 * Lists the ad types, and each has the string Gson uses for it, such as "Inter" for interstitial.
 */
package com.evrito.mopub.advertisement

import com.google.gson.annotations.SerializedName

/**
 * Типы рекламы в приложении
 */
internal enum class AdFormat {
    @SerializedName("Banner")
    BANNER,
    @SerializedName("Inter")
    INTERSTITIAL,
    @SerializedName("Native")
    NATIVE,
    @SerializedName("Reward")
    REWARDED_VIDEO
}
