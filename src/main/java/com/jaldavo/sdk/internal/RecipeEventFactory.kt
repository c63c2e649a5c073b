/*
 * Builds the parts of a recipe event flow from a stored scope, event and fragment manager.
 * createEndRouter wraps the navigation listener and fragment manager in a NavigationForwarder2.
 * That router can then be passed to createEventManager, which builds a RecipeEventPresenter3 from
 * it, the given manager, and the stored scope and event.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.activities.NavigationListener
import recipeevent.end.RecipeEventEndRouter

class RecipeEventFactory(
    private val coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val fragmentManager: FragmentManager
) {

    fun createEndRouter(navigationListener: NavigationListener): RecipeEventEndRouter =
        NavigationForwarder2(navigationListener, fragmentManager)

    fun createEventManager(
        recipeEventEndRouter: RecipeEventEndRouter,
        recipeEventManager: RecipeEventManager
    ): RecipePresenter =
        RecipeEventPresenter3(
            coroutineScope = coroutineScope,
            recipeEvent = recipeEvent,
            recipeEventEndRouter = recipeEventEndRouter,
            recipeEventManager = recipeEventManager
        )

}
