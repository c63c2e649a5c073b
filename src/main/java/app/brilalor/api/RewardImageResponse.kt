/*
 * Gson-mapped response holding a static server string, an optional installed puzzle and the
 * images_available flag; toString uses a BrilaLor-prefixed label instead of the class name.
 */
package app.brilalor.api

import app.api.dto.BaseResponse
import app.network.dto.AccountSinglePuzzleDto
import com.google.gson.annotations.SerializedName

data class RewardImageResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("installed_image") val installedImage: AccountSinglePuzzleDto?,
    @SerializedName("images_available") val imagesAvailable: Boolean,
) : BaseResponse() {
    override fun toString(): String =
        "BrilaLorRewardImageResponse(staticServer=$staticServer," +
            " installedImage=$installedImage, imagesAvailable=$imagesAvailable)"
}
