/*
 * Holds the main-screen payload that Gson fills from JSON keys named in each SerializedName
 * annotation. Fields absent from the JSON keep their initial values, so revision stays 0 and the
 * rest stay null. Every setter is private, so outside code can only read the values. Equality,
 * hashing and the string form all cover the same nine fields in declaration order.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.CategoryDto
import app.dto.LabelDto
import app.dto.MainScreenDto

class MainScreenResponse : BaseResponse() {

    @SerializedName("revision")
    var revision: Long = 0L
        private set

    @SerializedName("static_server")
    var staticServer: String? = null
        private set

    /**
     * categories, products, featuredPopups, featured and sales have no accessor in this class, so
     * within it only equals, hashCode and toString read them.
     */
    @SerializedName("categories")
    private var categories: List<CategoryDto>? = null

    @SerializedName("products")
    private var products: List<Product>? = null

    @SerializedName("featured_popups")
    private var featuredPopups: List<FeaturedPopupDto>? = null

    /**
     * The Kotlin name featured differs from the JSON key featured_blocks, so renaming either one
     * alone breaks the mapping.
     */
    @SerializedName("featured_blocks")
    private var featured: List<FeaturedDto>? = null

    @SerializedName("sales")
    private var sales: List<SaleDto>? = null

    @SerializedName("labels")
    var labels: List<LabelDto>? = null
        private set

    @SerializedName("main_screen")
    private var mainScreenContent: MainScreenDto? = null

    /**
     * Returns null when the payload had no main_screen key or it was JSON null.
     */
    fun getMainScreenContent(): MainScreenDto? {
        return mainScreenContent
    }

    /**
     * Lists are compared with List.equals, which is element-wise and order-sensitive, so the same
     * items in a different order make two responses unequal. BaseResponse state is not consulted
     * here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainScreenResponse) return false
        if (revision != other.revision) return false
        if (staticServer != other.staticServer) return false
        if (categories != other.categories) return false
        if (products != other.products) return false
        if (featuredPopups != other.featuredPopups) return false
        if (featured != other.featured) return false
        if (sales != other.sales) return false
        if (labels != other.labels) return false
        if (mainScreenContent != other.mainScreenContent) return false
        return true
    }

    /**
     * Mixes the same fields that equals compares, each multiplied in with 31, and a null field
     * adds 0. For example, a fresh instance with revision 0 and every other field null hashes to
     * 0.
     */
    override fun hashCode(): Int {
        var result = revision.hashCode()
        result = 31 * result + (staticServer?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (featuredPopups?.hashCode() ?: 0)
        result = 31 * result + (featured?.hashCode() ?: 0)
        result = 31 * result + (sales?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (mainScreenContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MainScreenResponse(revision=$revision, staticServer=$staticServer, categories=$categories, products=$products, featuredPopups=$featuredPopups, featured=$featured, sales=$sales, labels=$labels, mainScreenContent=$mainScreenContent)"
    }
}
