/*
 * Shows a dialog, which the user cannot cancel, offering to sell a recipe event's listed recipes
 * for coins. onCreate reads the event and recipes from the arguments, builds a DI component from
 * them plus lifecycleScope and childFragmentManager, and injects the presenter. onViewCreated
 * attaches the view, so the presenter can load the price and handle the sell button. A
 * CreditedCurrencyDialog being destroyed inside childFragmentManager tells the presenter to close
 * the dialog. onDestroyView detaches the presenter again.
 */
package presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.di.recipeevent.RecipeEventComponent
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipeevent.binding.RecipeEventSellAllIngredientsDialogBinding
import app.recipeevent.di2.RecipeEventModule
import app.talmetro.ui.CreditedCurrencyDialog
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import com.rentania.utils.Toaster
import javax.inject.Inject

class SellAllIngredientsDialogFragment : BaseDialogFragment(), SellAllIngredientsView {
    companion object {
        /**
         * The keys must match the ones read in onCreate; the recipes are taken as an ArrayList
         * because putSerializable needs a Serializable value.
         */
        @JvmStatic
        fun createBundle(
            recipeEvent: RecipeEvent,
            recipesForSell: ArrayList<Recipe>
        ): Bundle = Bundle().apply {
            putSerializable("recipe_event", recipeEvent)
            putSerializable("recipes_for_sell", recipesForSell)
        }
    }

    /**
     * Assigned by inject in onCreate, so it is unset before that point.
     */
    @Inject
    lateinit var presenter: SellAllIngredientsPresenter

    private lateinit var binding: RecipeEventSellAllIngredientsDialogBinding

    override fun exit() {
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = RecipeEventSellAllIngredientsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getDialogName(): String = "RecipeEventSellAllIngredientsDialogFragment"

    /**
     * coinsCount is formatted into the button label through a string resource with an argument, so
     * the price appears on the sell button itself.
     */
    override fun init(message: String, coinsCount: Int) {
        binding.message.text = message
        binding.sellBtn.text = AppContext.getInstance()
            .getString(StringResourceIds.getCoins, coinsCount)
    }

    override fun isLoadingVisible(): Boolean =
        binding.loadingLayout.root.visibility == View.VISIBLE

    override fun isSellEnabled(): Boolean = binding.sellBtn.isEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument makes getSerializable return null, and the cast to a non-null type
        // then throws, so createBundle must be used to build the arguments.
        val recipeEvent = requireArguments().getSerializable("recipe_event") as RecipeEvent
        val recipesForSell = requireArguments().getSerializable("recipes_for_sell") as List<Recipe>
        (requireContext().applicationContext as RecipeEventComponent)
            .createRecipeEventSellAllIngredientsComponent(
                module = RecipeEventModule(
                    coroutineScope = lifecycleScope,
                    recipeEvent = recipeEvent,
                    recipesForSell = recipesForSell,
                    fragmentManager = childFragmentManager
                )
            )
            .inject(this)

        // Notifies the presenter once the credited popup has been dismissed
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            // Passing false for recursive limits this to fragments added directly to
            // childFragmentManager, which is the manager handed to RecipeEventModule as
            // fragmentManager.
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                if (f is CreditedCurrencyDialog) {
                    presenter.onCreditDialogClosed()
                }
            }
        }, false)
    }

    /**
     * Detaching after super clears the presenter's subscriptions, so a pending price or sale
     * result no longer reaches this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachView starts the price lookup at once, and its result writes to binding, which
        // getContentView has already set.
        presenter.attachView(this)
        // Back presses and outside touches cannot dismiss the dialog; it closes only through
        // exit().
        isCancelable = false

        binding.sellBtn.setOnClickListener {
            presenter.onSellClick()
        }
    }

    override fun isFullScreen(): Boolean = false

    override fun isBlurEnabled(): Boolean = false

    /**
     * GONE, not INVISIBLE, so the hidden loading overlay takes no layout space; isLoadingVisible
     * compares against VISIBLE only.
     */
    override fun setLoadingVisible(value: Boolean) {
        binding.loadingLayout.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun setSellEnabled(value: Boolean) {
        binding.sellBtn.isEnabled = value
    }

    /**
     * requireContext throws if the fragment is no longer attached when the error arrives.
     */
    override fun showIngredientsSellError() {
        Toaster.longToast.show(
            requireContext(),
            StringResourceIds.recipe_event_ingredients_sell_error
        )
    }
}
