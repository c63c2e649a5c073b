/*
 * Declares the injection entry point for a TopBarView.
 */
package app.di.topbar

import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView

interface TopBarSubcomponent {

    fun inject(fragment: TopBarView)
}
