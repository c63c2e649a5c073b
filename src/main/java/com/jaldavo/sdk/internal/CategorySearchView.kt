/*
 * Declares the operations a shop category screen exposes, on top of item callbacks for category
 * views.
 */
package com.jaldavo.sdk.internal

interface CategorySearchView : ShopItemListener<ShopCategoryView> {
    fun openCategory(categoryId: Int, type: CategoryType, searchText: String)
    fun searchInCategory(categoryId: Int, searchText: String)
    fun reset()
    fun refresh()
    fun update()
    fun showItem(model: ShopListItem)
}
