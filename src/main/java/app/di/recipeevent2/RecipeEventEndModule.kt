/*
 * Carries a coroutine scope, a recipe event and a fragment manager into the Dagger graph for the
 * recipe-event end screen. The router is built from the app navigator and the fragment manager,
 * then handed to the presenter together with the same scope and event and the event service from
 * the enclosing graph.
 */
package app.di.recipeevent2

import androidx.fragment.app.FragmentManager
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import recipeevent.end.RecipeEventEndPresenter
import recipeevent.end.RecipeEventEndPresenterImpl
import recipeevent.end.RecipeEventEndRouter
import recipeevent.end.RecipeEventEndRouterImpl

@Module
class RecipeEventEndModule(
    private val coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val fragmentManager: FragmentManager
) {

    /**
     * Unscoped, so each injection request builds a fresh presenter that shares the scope and event
     * captured at module construction.
     */
    @Provides
    fun provideRecipeEventEndPresenter(recipeEventEndRouter: RecipeEventEndRouter, recipeEventManager: RecipeEventService): RecipeEventEndPresenter {
        return RecipeEventEndPresenterImpl(coroutineScope, recipeEvent, recipeEventEndRouter, recipeEventManager)
    }

    @Provides
    fun provideRecipeEventEndRouter(navigationListener: AppNavigator): RecipeEventEndRouter {
        return RecipeEventEndRouterImpl(navigationListener, fragmentManager)
    }
}
