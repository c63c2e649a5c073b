package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Ratio rate and duration value for rate multiplier
 */
data class MultiplierValueDto(
  @SerializedName("ratio")
  var ratio: Int,
  @SerializedName("duration")
  var duration: Long,
) {
  override fun toString(): String {
    return "MultiplierValueDto(ratio=$ratio, duration=$duration)"
  }
}
