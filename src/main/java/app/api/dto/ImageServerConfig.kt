/*
 * Holds a response with an optional static server string and the puzzle list, which is read from
 * the JSON key "images".
 */
package app.api.dto

import app.dto.SinglePuzzleDto
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class ImageServerConfig(
    @SerializedName("static_server") val staticServer: String?,
    @SerializedName("images") val puzzles: List<SinglePuzzleDto>
): BaseResponse()
