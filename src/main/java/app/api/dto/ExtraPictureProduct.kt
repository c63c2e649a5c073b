/*
 * Pairs a URL string from the JSON key tar_url with a list of PictureInfoDto entries, converted by
 * Gson through SerializedName.
 */
package app.api.dto

import app.dto.PictureInfoDto
import com.google.gson.annotations.SerializedName

data class ExtraPictureProduct(

    @SerializedName("tar_url")
    val tarUrl: String,

    @SerializedName("pictures")
    val pictures: List<PictureInfoDto>

) {

    override fun toString(): String {
        return "ExtraPictureProduct(tarUrl=$tarUrl, pictures=$pictures)"
    }

}
