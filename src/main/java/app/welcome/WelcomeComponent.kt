package app.welcome

import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment

/**
 * The welcome screen's component, built by the application from a [WelcomeComponentArgs].
 */
interface WelcomeComponent {
    /**
     * Fills the fragment's injected presenter; call before the fragment uses it.
     */
    fun inject(fragment: WelcomeFragment)
}
