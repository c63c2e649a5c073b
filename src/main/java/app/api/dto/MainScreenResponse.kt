/*
 * Gson-mapped main screen payload combining a revision number, an optional static server string,
 * nullable lists of categories, products, popups, featured blocks, sales and labels, and a
 * nullable main screen object.
 */
package app.api.dto

import app.dto.CategoryDto
import app.dto.FeaturedDto
import app.dto.FeaturedPopupDto
import app.dto.LabelDto
import app.dto.MainScreenDto
import app.dto.ProductDto
import app.dto.SaleDto
import com.google.gson.annotations.SerializedName

data class MainScreenResponse(
    @SerializedName("revision") val revision: Long,
    @SerializedName("static_server") val staticServer: String?,
    @SerializedName("categories") val categories: List<CategoryDto>?,
    @SerializedName("products") val products: List<ProductDto>?,
    @SerializedName("featured_popups") val featuredPopups: List<FeaturedPopupDto>?,
    @SerializedName("featured_blocks") val featured: List<FeaturedDto>?,
    @SerializedName("sales") val sales: List<SaleDto>?,
    @SerializedName("labels") val labels: List<LabelDto>?,
    @SerializedName("main_screen") val mainScreenContent: MainScreenDto?,
) : BaseResponse()
