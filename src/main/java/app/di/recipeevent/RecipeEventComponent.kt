/*
 * Declares the factory methods that open each recipe-event screen's dependency subgraph. Each
 * method takes that screen's module and returns the component or injector for it, so a caller
 * holding this interface can build any screen's graph without knowing the others. Several target
 * types share simple names with this interface or with each other, so they are imported under
 * aliases.
 */
package app.di.recipeevent

import app.di.zenvonix.RecipeEventZenvoNixModule
import recipe.event.RecipeEventInjector
import app.di.getingredients.GetIngredientsRecipeEventComponent
import app.di.getingredients.GetIngredientsRecipeEventModule
import app.recipeevent.MoreIngredientsComponent
import app.recipeevent.RecipeEventMoreIngredientsModule
import app.di.recipeevent2.RecipeEventEndModule
import app.di.recipeevent2.RecipeEventEndSubcomponent
import app.di.recipeevent3.RecipeEventComponent as RecipeEventMainComponent
import app.di.recipeevent3.RecipeEventModule as RecipeEventMainModule
import app.recipeevent.di.RewardInjector
import app.recipeevent.di.RewardModule
import app.recipeevent2.WelcomeComponent
import app.recipeevent2.WelcomeModule
import app.recipeevent.di2.RecipeEventComponent as RecipeEventSellAllIngredientsComponent
import app.recipeevent.di2.RecipeEventModule as RecipeEventSellAllIngredientsModule
import app.recipe2.FragmentInjector
import app.recipe2.RecipeEventSellModule

interface RecipeEventComponent {
    /**
     * RecipeEventMainComponent is an alias for the RecipeEventComponent in the recipeevent3
     * package, not a reference back to this interface.
     */
    fun createRecipeEventMainComponent(module: RecipeEventMainModule): RecipeEventMainComponent

    fun createRecipeEventWelcomeComponent(module: WelcomeModule): WelcomeComponent

    fun createRecipeEventEndComponent(module: RecipeEventEndModule): RecipeEventEndSubcomponent

    /**
     * The sell-all pair likewise aliases the RecipeEventComponent and RecipeEventModule from the
     * di2 package, distinct from both this interface and the main pair.
     */
    fun createRecipeEventSellAllIngredientsComponent(
        module: RecipeEventSellAllIngredientsModule
    ): RecipeEventSellAllIngredientsComponent

    fun createRecipeEventMoreIngredientsComponent(
        module: RecipeEventMoreIngredientsModule
    ): MoreIngredientsComponent

    fun createRecipeEventGetIngredientsComponent(
        module: GetIngredientsRecipeEventModule
    ): GetIngredientsRecipeEventComponent

    /**
     * Returns a FragmentInjector rather than a named component; the module type comes from the
     * recipe2 package.
     */
    fun createRecipeEventSellRecipeIngredientsComponent(
        module: RecipeEventSellModule
    ): FragmentInjector

    fun createRecipeEventZenvoNixComponent(
        module: RecipeEventZenvoNixModule
    ): RecipeEventInjector

    fun createRecipeEventRewardComponent(
        module: RewardModule
    ): RewardInjector
}
