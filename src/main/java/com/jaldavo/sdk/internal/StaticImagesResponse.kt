/*
 * Gson-mapped status response carrying an optional static server and a list of puzzle images.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.SinglePuzzleDto

class StaticImagesResponse : StatusResponse() {
    @SerializedName("static_server")
    val staticServer: String? = null

    @SerializedName("images")
    lateinit var images: List<SinglePuzzleDto>
}
