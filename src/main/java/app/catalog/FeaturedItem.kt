package app.catalog

import app.dto.FeaturedTarget
import app.puzzle.model.Offer

/**
 * A featured banner of the store or the collection. It may point at a category or a product; the
 * category and product themselves are attached after loading, through setCategory and setProduct.
 */
open class FeaturedItem(
    val featureId: String,
    val link: String,
    val createdAt: String,
    val imageUrl: String,
    val type: String,
    val weight: Int,
    val target: FeaturedTarget,
    private val categoryReference: Category?,
    private val productReference: Product?,
) {
    val categoryId: Long?
        get() = categoryReference?.categoryId

    val productId: Long?
        get() = productReference?.serverProductId

    val productCode: String?
        get() = productReference?.productCode

    private var loadedCategory: Offer? = null
    private var loadedProduct: app.puzzle.model.Product? = null

    /**
     * The referenced category once loaded; null when there is none or it is not stored.
     */
    val category: Offer?
        get() = loadedCategory

    /**
     * The referenced product once loaded; null when there is none or it is not stored.
     */
    val product: app.puzzle.model.Product?
        get() = loadedProduct

    fun setCategory(category: Offer?) {
        loadedCategory = category
    }

    fun setProduct(product: app.puzzle.model.Product?) {
        loadedProduct = product
    }

    /**
     * What a featured item leads to, named as the server names it in type.
     */
    enum class FeatureType(val typeName: String) {
        BANNER("banner"),
        PRODUCT("product"),
        PRODUCT_SET("product_set"),
        CATEGORY("category"),
        FACEBOOK("facebook"),
        UNLIM_SUBSCRIPTION("unlim_subscription"),
        TIME_OFFER("time_offer"),
        NO_ADS("no_ads"),
        INAPP("inapp"),
        OTHER("other");

        companion object {
            /**
             * An unknown or missing name gives OTHER.
             */
            @JvmStatic
            fun getTypeByName(name: String?): FeatureType =
                values().firstOrNull { it.typeName.equals(name, ignoreCase = true) } ?: OTHER
        }
    }
}
