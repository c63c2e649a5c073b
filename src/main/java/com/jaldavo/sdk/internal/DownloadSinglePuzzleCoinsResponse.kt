/*
 * Gson response for a single puzzle download with coins, mapping snake_case JSON keys onto mutable
 * properties on top of StatusResponse.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class DownloadSinglePuzzleCoinsResponse(
    @SerializedName("static_server")
    var staticServer: String,
    @SerializedName("installed_image")
    var installedImage: AvatarDto,
    @SerializedName("coins")
    var coins: Int,
    @SerializedName("coins_spent")
    var coinsSpent: Int
) : StatusResponse()
