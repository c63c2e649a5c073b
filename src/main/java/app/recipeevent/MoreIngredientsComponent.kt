/*
 * Dagger subcomponent that installs RecipeEventMoreIngredientsModule and injects its bindings into
 * MoreIngredientsDialog.
 */
package app.recipeevent

import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsDialog
import dagger.Subcomponent

@Subcomponent(
    modules = [(RecipeEventMoreIngredientsModule::class)]
)
interface MoreIngredientsComponent {
    fun inject(fragment: MoreIngredientsDialog)
}
