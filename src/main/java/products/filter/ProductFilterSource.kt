/*
 * Declares the set of named product filters that ProductFilterProvider implements, each returning
 * a Condition for a product query. Both myCollectionFeaturedProducts overloads differ only by
 * argument type, one taking a category id and one a product code.
 */
package products.filter

import app.db.query.Condition

interface ProductFilterSource {

    fun myCollectionFeaturedProducts(categoryId: Long): Condition
    fun myCollectionFeaturedProducts(productCode: String): Condition

    fun excludePurchasedIncludePaidOnly(): Condition
    fun findPurchasedExcludeDownloaded(searchText: String): Condition
    fun getBelvaDorFilter(puzzlesCount: Int): Condition
    fun getCategoryFilter(categoryId: Long): Condition
    fun getProductForCategories(categoriesIds: List<Long>): Condition
    /**
     * Defaults to 0, which ProductFilterProvider treats as no creation-date limit.
     */
    fun getRandomNextPuzzlesOfferProduct(interval: Long = 0L): Condition
    fun getWishListFilter(favoriteItems: List<String>): Condition
    fun productsDiscount(codes: List<String>): Condition
    fun purchased(): Condition
    fun purchasedExcludeDownloaded(): Condition
    fun shopFilter(includeFree: Boolean): Condition
    fun toppackFilter(): Condition

}
