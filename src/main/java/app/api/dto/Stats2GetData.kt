/*
 * Gson payload of a stats fetch: the seconds played, the tickets experience, and the nested
 * AssembledDifficultiesDTO from "assembled_puzzles".
 */
package app.api.dto

import app.dto.AssembledDifficultiesDTO
import com.google.gson.annotations.SerializedName

data class Stats2GetData(
    @SerializedName("played_seconds") val playedSeconds: Long,
    @SerializedName("tickets_experience") val ticketsExp: Int,
    @SerializedName("assembled_puzzles") val assembledPuzzlesDTO: AssembledDifficultiesDTO
)
