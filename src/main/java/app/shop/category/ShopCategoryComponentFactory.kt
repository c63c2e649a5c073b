/*
 * Builds a ShopCategoryComponent from a given ShopCategoryModule.
 */
package app.shop.category

interface ShopCategoryComponentFactory {
    fun createShopCategoryComponent(module: ShopCategoryModule): ShopCategoryComponent
}
