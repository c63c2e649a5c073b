/*
 * On attach, shows a presentation built from the recipe event. When every recipe is found it is a
 * victory presentation; when only some are, it is a reward presentation with a title based on the
 * count; when none are, it is an IconErrorException carrying the title, name and skin file.
 * loadRecipeData turns off loading, then routes to the end screen if the manager finds recipes for
 * the event, and otherwise closes the view. Closing the presenter clears the manager's event, and
 * an error closes the view.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import recipeevent.end.RecipeEventEndRouter
import recipeevent.end.VictoryPresentation

class RecipeEventPresenter3(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipeEventEndRouter: RecipeEventEndRouter,
    private val recipeEventManager: RecipeEventManager
) : RecipePresenter, BasePresenter<OfferViewListener>(coroutineScope) {


    private fun buildRecipeInfo(event: RecipeEvent): BaseErrorException {
        // With an empty recipe list, any() is false, so the error branch is taken.
        return when {
            event.recipes.any { it.isFound } -> {
                val title: String
                val subtitle: String
                val icons: List<String>
                if (event.recipes.all { it.isFound }) {
                    subtitle = event.localization.subtitle.value
                    // Every recipe is found here, so each icon resolves to its active image.
                    icons = event.recipes.map { if (it.isFound) it.images.activeIcon else it.images.inactiveIcon }
                    return VictoryPresentation(
                        subtitle = subtitle,
                        images = icons,
                        fileName = event.skin.imageFile
                    )
                } else {
                    // One found uses the singular name and two the plural; any other partial count
                    // also uses the plural, for example 3 of 4 found.
                    title = event.recipes.count { it.isFound }.let { foundCount ->
                        when(foundCount) {
                            1 -> event.localization.singularName.value
                            2 -> event.localization.pluralName.value
                            else -> event.localization.pluralName.value
                        }
                    }
                }
                // In the partial case the subtitle is the event name. Icons follow recipe order,
                // active for found and inactive for missing: found, missing, found gives active,
                // inactive, active.
                subtitle = event.localization.name.value
                icons = event.recipes.map { if (it.isFound) it.images.activeIcon else it.images.inactiveIcon }
                return RewardPresentation(
                    title = title,
                    subtitle = subtitle,
                    images = icons
                )
            }

            else -> {
                return IconErrorException(
                    message = event.localization.title.value,
                    description = event.localization.name.value,
                    fileName = event.skin.file
                )
            }
        }
    }

    override fun loadRecipeData() {
        view?.setLoading(false)

        val rewardEndInfo = recipeEventManager.findRecipes(recipeEvent)
        // Routing returns early, so the view is closed only when no recipes are found.
        if (rewardEndInfo != null) {
            recipeEventEndRouter.route(recipeEvent, rewardEndInfo)
            return
        }

        view?.onClose()
    }

    override fun onClose() {
        recipeEventManager.clearEvent()
    }

    override fun showError() {
        view?.onClose()
    }

    override fun attachView(view: OfferViewListener) {
        super.attachView(view)
        view.showPresentation(buildRecipeInfo(recipeEvent))
    }
}
