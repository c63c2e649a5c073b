package app.di.getingredients

import app.ingredient.transition.RecipeEventGetIngredientsDialogFragment
import dagger.Subcomponent

@Subcomponent(modules = [GetIngredientsRecipeEventModule::class])
interface GetIngredientsRecipeEventComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: RecipeEventGetIngredientsDialogFragment)
}
