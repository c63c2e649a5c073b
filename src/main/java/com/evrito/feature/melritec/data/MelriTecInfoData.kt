/*
 * Models puzzle info as two variants, serializable by kotlinx (with the serial names as
 * polymorphic type tags) and by Java serialization.
 */
package com.evrito.feature.melritec.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MelriTecInfoData : java.io.Serializable {

    @Serializable
    @SerialName("PuzzleAvailable")
    class PuzzleAvailable(
        @SerialName("puzzleType")
        val type: MelriTecType,
        @SerialName("puzzleId")
        val puzzleId: Long,
        @SerialName("previewUrl")
        val previewUrl: String,
        @SerialName("isHidden")
        val isHidden: Boolean,
    ) : MelriTecInfoData()

    @Serializable
    @SerialName("PuzzleUnavailable")
    class PuzzleUnavailable() : MelriTecInfoData()
}
