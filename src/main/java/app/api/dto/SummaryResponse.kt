/*
 * Gathers a catalog snapshot from one JSON reply: a revision number, an optional static server
 * string, and optional lists of categories, products, featured popups and blocks, sales and
 * labels.
 */
package app.api.dto

import app.dto.CategoryDto
import app.dto.FeaturedDto
import app.dto.FeaturedPopupDto
import app.dto.LabelDto
import app.dto.ProductDto
import app.dto.SaleDto
import com.google.gson.annotations.SerializedName

/**
 * Every field except revision is nullable, so a reply may leave out any list and callers must
 * handle null. The featured property reads the JSON key featured_blocks.
 */
data class SummaryResponse(

    @SerializedName("revision")
    val revision: Long,

    @SerializedName("static_server")
    val staticServer: String?,

    @SerializedName("categories")
    val categories: List<CategoryDto>?,

    @SerializedName("products")
    val products: List<ProductDto>?,

    @SerializedName("featured_popups")
    val featuredPopups: List<FeaturedPopupDto>?,

    @SerializedName("featured_blocks")
    val featured: List<FeaturedDto>?,

    @SerializedName("sales")
    val sales: List<SaleDto>?,

    @SerializedName("labels")
    val labels: List<LabelDto>?

) : BaseResponse() {

    override fun toString(): String {
        return "SummaryResponse(revision=$revision, staticServer=$staticServer, categories=$categories, products=$products, featuredPopups=$featuredPopups, featured=$featured, sales=$sales, labels=$labels)"
    }

}
