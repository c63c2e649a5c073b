/*
 * Provides the recipe event welcome presenter by combining the module's coroutine scope and
 * listener with the event service and analytics manager supplied at provision time.
 */
package app.recipeevent2

import com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome.RecipeEventWelcomeListener
import com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome.RecipeEventWelcomePresenter
import com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome.RecipeEventWelcomePresenterImpl
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

class WelcomeModule(
    private val coroutineScope: CoroutineScope,
    private val welcomeListener: RecipeEventWelcomeListener,
) {
    /**
     * Passes the arguments in constructor order (scope, listener, service, analytics), and each
     * call creates a new presenter.
     */
    fun provideRecipeEventWelcomePresenter(
        recipeEventManager: RecipeEventService,
        evritoAnalyticsManager: EvritoAnalyticsManager,
    ): RecipeEventWelcomePresenter {
        return RecipeEventWelcomePresenterImpl(
            coroutineScope,
            welcomeListener,
            recipeEventManager,
            evritoAnalyticsManager,
        )
    }
}
