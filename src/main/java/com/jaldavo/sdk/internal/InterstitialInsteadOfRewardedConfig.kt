/*
 * Gson maps the JSON keys enabled and min_ecpm_diff_pct onto a flag and an integer.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class InterstitialInsteadOfRewardedConfig(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("min_ecpm_diff_pct") val minEcpmDiffPct: Int,
)
