/*
 * Builds a ShopListComponent from a given ShopListModule.
 */
package app.factory.shop

interface ShopListComponentFactory {
    fun createShopListComponent(module: ShopListModule): ShopListComponent
}
