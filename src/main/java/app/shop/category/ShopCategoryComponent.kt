/*
 * Declares injection of dependencies into a shop CategoryFragment.
 */
package app.shop.category

import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryFragment

interface ShopCategoryComponent {
    fun inject(fragment: CategoryFragment)
}
