/*
 * Factory contract for recipe event screens. Each method takes one module or argument object and
 * returns the component or listener built from it; the implementation decides how that is done.
 * Some inputs are component or factory types rather than modules, so the parameter name module
 * does not always match its type.
 */
package com.jaldavo.sdk.internal

import app.recipeevent2.WelcomeComponent
import app.di.zenvonix.RecipeEventZenvoNixModule
import app.recipe2.RecipeEventSellModule
import app.di.recipeevent2.RecipeEventEndModule
import app.recipeevent2.WelcomeModule
import app.di.recipeevent3.RecipeEventComponent

interface ModuleVisitor {
    fun plusRecipeEventReward(module: RecipeEventRewardComponent): FragmentListener21
    fun plusRecipeEvent(module: RecipeEventEndModule): FragmentAcceptor
    fun plusSellIngredients(module: RecipeEventSellModule): FragmentAttachListener3
    fun plusWelcome(module: WelcomeModule): WelcomeComponent
    fun plusRecipeEventGetIngredients(module: RecipeEventGetIngredientsArgs): RecipeEventGetIngredientsComponent
    fun plusRecipeSell(module: RecipeSellFactory): RecipeSellComponent
    fun plusRecipeEventZenvoNix(module: RecipeEventZenvoNixModule): FragmentListener3
    fun plusRecipeEventMain(module: RecipeEventMainComponent): RecipeEventComponent
    fun plusRecipeEventFeature(module: RecipeEventFeatureModule): RecipeEventFeatureComponent
}
