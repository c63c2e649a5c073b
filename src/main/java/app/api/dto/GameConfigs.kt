package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The game configs reply; settings holds every feature's config.
 */
data class GameConfigs(
    @SerializedName("settings") val settings: GameConfigsSettingsResponse
) : BaseResponse()
