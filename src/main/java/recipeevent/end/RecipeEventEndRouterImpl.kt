/*
 * Implements the end-screen router by passing the sell-ingredients request on to the app
 * navigator.
 */
package recipeevent.end

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import app.recipe.Recipe
import app.recipe.RecipeEvent

class RecipeEventEndRouterImpl(
    private val navigationListener: AppNavigator, 
    private val endFragmentManager: FragmentManager
) : RecipeEventEndRouter {

     override fun showSellAllIngredients(recipeEvent: RecipeEvent, recipesForSell: List<Recipe>) {
        // Hands over the FragmentManager given at construction rather than letting the navigator
        // pick one.
        navigationListener.showSellAllIngredients(recipeEvent, recipesForSell, endFragmentManager)
    }
}
