/*
 * Declares the injection entry point for the recipe event welcome dialog fragment.
 */
package app.recipeevent2

import com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome.RecipeEventWelcomeDialogFragment

interface WelcomeComponent {
    fun inject(fragment: RecipeEventWelcomeDialogFragment)
}
