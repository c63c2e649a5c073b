/*
 * Sealed result telling whether a puzzle is available. It serializes through kotlinx.serialization
 * with fixed SerialName discriminators and also through Java serialization.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evrito.feature.melritec.data.MelriTecInfoData")
sealed class MelriTecInfo : java.io.Serializable {
  @Serializable
  @SerialName("PuzzleAvailable")
  class PuzzleAvailable(
      @SerialName("puzzleType") val type: MelriTecType,
      val puzzleId: Long,
      val previewUrl: String,
      val isHidden: Boolean,
  ) : MelriTecInfo()

  @Serializable @SerialName("PuzzleUnavailable") class PuzzleUnavailable : MelriTecInfo()
}
