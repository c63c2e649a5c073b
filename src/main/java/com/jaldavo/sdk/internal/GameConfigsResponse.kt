/*
 * Gson response model extending StatusResponse, with game config settings under "settings".
 */
package com.jaldavo.sdk.internal

import app.api.dto.GameConfigsSettingsResponse
import com.google.gson.annotations.SerializedName

data class GameConfigsResponse(
    @SerializedName("settings") val settings: GameConfigsSettingsResponse
) : StatusResponse()
