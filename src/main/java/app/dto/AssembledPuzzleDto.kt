package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Модель собранного пазла
 */
data class AssembledPuzzleDto(
    @SerializedName("pattern") val pattern: Int,
    @SerializedName("difficulty") val difficulty: Int,
    @SerializedName("ratio") val ratio: Float,

    )
