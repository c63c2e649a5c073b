/*
 * Shows a small, non-blurred dialog offering to sell a recipe's ingredients for coins, acting as
 * the view for an injected presenter. onCreate reads the arguments built by createBundle and
 * builds a DI component from them that injects the presenter. getContentView inflates the binding,
 * onViewCreated attaches the presenter, and onDestroyView detaches it. The presenter then drives
 * the screen through init, the sell-enabled and loading flags, showError, onSellSuccess and exit.
 */
package app.di.injectors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.recipe2.RecipeEventSellModule
import app.di.recipeevent.RecipeEventComponent
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipeevent.binding.RecipeEventSellIngredientsDialogBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import com.rentania.utils.Toaster
import javax.inject.Inject
import ui.sale.SaleListener

class SellIngredientsDialog : BaseDialogFragment(), SellRecipeView {

    @Inject
    lateinit var presenter: SellIngredientsPresenter

    private lateinit var binding: RecipeEventSellIngredientsDialogBinding

    override fun getDialogName(): String = "RecipeEventSellRecipeIngredientsDialogFragment"
    override fun isBlurEnabled(): Boolean = false
    override fun isFullScreen(): Boolean = false

    companion object SellIngredientsArgs {

        /**
         * Keys must match the ones read in onCreate, which reads both values back with
         * getSerializable.
         */
        @JvmStatic
        fun createBundle(recipeEvent: RecipeEvent, recipe: Recipe) = bundleOf(
            "recipe_event" to recipeEvent,
            "recipe" to recipe
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the arguments or either key are missing, so the dialog should be created with
        // createBundle.
        val recipeEvent: RecipeEvent = requireArguments().getSerializable("recipe_event") as RecipeEvent
        val recipe: Recipe = requireArguments().getSerializable("recipe") as Recipe
        // The dialog must be shown as a child of a fragment implementing SaleListener; otherwise
        // this cast throws.
        val listener = parentFragment as SaleListener

        (requireContext().applicationContext as RecipeEventComponent)
            .createRecipeEventSellRecipeIngredientsComponent(
                RecipeEventSellModule(
                    lifecycleScope,
                    recipeEvent,
                    recipe,
                    listener
                )
            )
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = RecipeEventSellIngredientsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached only after getContentView has set binding, since the presenter's callbacks read
        // and write binding views.
        presenter.attachView(this)

        binding.sellBtn.setOnClickListener { presenter.onSellClick() }
        binding.cancelBtn.setOnClickListener { close() }
    }

    override fun exit() {
        close()
    }

    override fun onSellSuccess() {
        setActionAccepted(true)
    }

    override fun init(message: String, coinsCount: Int) {
        binding.message.text = message
        // The coin count is formatted into the sell button label through the getCoins string
        // resource.
        binding.sellBtn.text = AppContext.getInstance()
            .getString(StringResourceIds.getCoins, coinsCount)
    }

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        presenter.sendDialogClosedEvent(isContinued)
    }

    /**
     * Backed directly by the button state, so it holds no value of its own and works only while
     * binding is set.
     */
    override var isSellEnabled: Boolean
        get() = binding.sellBtn.isEnabled
        set(value) {
            binding.sellBtn.isEnabled = value
        }

    override var isLoadingVisible: Boolean
        get() = binding.loadingLayout.root.isVisible
        set(value) {
            binding.loadingLayout.root.isVisible = value
        }

    override fun showError() {
        Toaster.shortToast.show(requireContext(), StringResourceIds.common_error_message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the presenter from updating views after they are destroyed.
        presenter.detachView()
    }
}
