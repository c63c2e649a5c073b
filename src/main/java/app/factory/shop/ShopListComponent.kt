/*
 * Injection contract that fills a ShopListFragment's dependencies.
 */
package app.factory.shop

import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment

interface ShopListComponent {
    fun inject(fragment: ShopListFragment)
}
