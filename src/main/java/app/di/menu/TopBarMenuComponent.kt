/*
 * Declares injection of dependencies into a top bar menu fragment.
 */
package app.di.menu

import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment

interface TopBarMenuComponent {
    fun inject(fragment: TopBarMenuFragment)
}
