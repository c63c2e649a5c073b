/*
 * Volume settings read from JSON: the two silent-mode flags are optional and level is required.
 */
package io.oblatec.sdk.internal.data

import com.google.gson.annotations.SerializedName

data class Volume (@SerializedName("silent_mode") val silentMode: Boolean? = null, @SerializedName("silent_mode_enforced") val silentModeEnforced: Boolean? = null, val level: Double)
