/*
 * Gson reads JSON key "enabled" into isEnabled and "min_ecpm_diff_pct" into minEcpmDiffPct.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class InterstitialInsteadOfRewardedConfig(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("min_ecpm_diff_pct") val minEcpmDiffPct: Int,
)
