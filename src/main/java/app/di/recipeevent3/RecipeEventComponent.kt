/*
 * Declares injecting dependencies into a RecipeEventMainDialogFragment.
 */
package app.di.recipeevent3

import recipeevent.RecipeEventMainDialogFragment

interface RecipeEventComponent {
    fun inject(fragment: RecipeEventMainDialogFragment)
}
