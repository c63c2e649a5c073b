package com.jaldavo.sdk.internal

import app.recipeevent2.WelcomeComponent
import app.di.zenvonix.RecipeEventZenvoNixModule

interface ModuleVisitor {
    fun plusRecipeEventReward(module: RecipeEventRewardComponent): FragmentListener21
    fun plusRecipeEvent(module: RecipeEventFactory): FragmentAcceptor
    fun plusSellIngredients(module: SellIngredientsFactory): FragmentAttachListener3
    fun plusWelcome(module: WelcomeManagerFactory): WelcomeComponent
    fun plusRecipeEventGetIngredients(module: RecipeEventGetIngredientsArgs): RecipeEventGetIngredientsComponent
    fun plusRecipeSell(module: RecipeSellFactory): RecipeSellComponent
    fun plusRecipeEventZenvoNix(module: RecipeEventZenvoNixModule): FragmentListener3
    fun plusRecipeEventMain(module: RecipeEventMainComponent): FragmentCallback7
    fun plusRecipeEventFeature(module: RecipeEventFeatureModule): RecipeEventFeatureComponent
}
