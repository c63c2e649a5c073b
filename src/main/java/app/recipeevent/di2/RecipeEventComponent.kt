/*
 * Declares injection of dependencies into the sell-all-ingredients dialog fragment.
 */
package app.recipeevent.di2

import presenter.SellAllIngredientsDialogFragment

interface RecipeEventComponent {
    fun inject(fragment: SellAllIngredientsDialogFragment)
}
