/*
 * Dagger module that builds the more-ingredients presenter for one dialog. The coroutine scope,
 * recipe event and listener are given at construction, so a new module is needed for each dialog.
 */
package app.recipeevent

import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsListener
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsPresenter
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsPresenterImpl
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import app.recipe.RecipeEvent

@Module
class RecipeEventMoreIngredientsModule(
    private val coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val moreIngredientsListener: MoreIngredientsListener
) {

    /**
     * Only the start conditions checker comes from the graph. The provider is unscoped, so each
     * injection creates a new presenter.
     */
    @Provides
    fun provideRecipeEventMoreIngredientsPresenter(startConditionsInteractor: StartConditionsChecker): MoreIngredientsPresenter {
        return MoreIngredientsPresenterImpl(
            coroutineScope, recipeEvent, moreIngredientsListener, startConditionsInteractor
        )
    }
}
