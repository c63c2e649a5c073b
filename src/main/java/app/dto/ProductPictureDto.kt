/*
 * Gson-decoded product picture record: SerializedName maps each snake_case JSON key onto the code,
 * update time, nested picture and share type.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ProductPictureDto(
        @SerializedName("product_code")
        val productCode: String,
        @SerializedName("updated_at")
        val updatedAt: Date,
        @SerializedName("picture")
        val picture: PictureDto,
        @SerializedName("share_type")
        val shareType: Int
)
