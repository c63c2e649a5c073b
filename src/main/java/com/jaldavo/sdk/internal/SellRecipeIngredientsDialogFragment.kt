/*
 * Shows a dialog, not full screen, for selling a recipe's ingredients, with an injected
 * ContinuePrompt presenter driving it through the PromptResult methods. onCreate reads the event
 * and recipe from arguments built by createArguments, then injects the presenter. onViewCreated
 * attaches the view and wires the buttons, and onDestroyView detaches it. The presenter calls back
 * to enable the sell button, show or hide content, set the balance text, show an error toast, or
 * close.
 */
package com.jaldavo.sdk.internal

import app.recipeevent.binding.RecipeEventSellIngredientsDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import javax.inject.Inject
import app.recipe.Recipe
import com.rentania.utils.AppContext
import app.recipe2.RecipeEventSellModule
import ui.sale.SaleListener

class SellRecipeIngredientsDialogFragment : BaseDialogFragment(), PromptResult {

    @Inject
    lateinit var presenter: ContinuePrompt

    private lateinit var binding: RecipeEventSellIngredientsDialogBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = RecipeEventSellIngredientsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // Both entries must be present and of these types, or the casts throw; createArguments
        // writes them under the same keys.
        val recipeEvent = arguments.getSerializable(RECIPE_EVENT) as RecipeEvent
        val recipe = arguments.getSerializable(RECIPE) as Recipe
        // The parent fragment must implement SaleListener, or this cast throws in
        // onCreate. Injection happens here, before onViewCreated uses presenter.
        val listener = parentFragment as SaleListener
        (requireContext().applicationContext as RecipeEventComponentProvider).createSellIngredientsComponent(
            RecipeEventSellModule(
                DialogComponentFactory.from(this),
                recipeEvent,
                recipe,
                listener
            )
        ).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so each view lifecycle attaches the view once
        // and detaches it once.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        binding.sellBtn.setOnClickListener { onSellClicked(it) }
        binding.cancelBtn.setOnClickListener { onCloseClicked(it) }
    }

    override fun isFullScreen(): Boolean = false

    override fun shouldDimBackground(): Boolean = false

    override fun sendContinueEvent(got: Boolean) {
        presenter.setContinued(got)
    }

    /**
     * Passes every dismiss request on as setAccepted(true).
     */
    override fun onDismissRequested() = setAccepted(true)

    override fun setSubmitEnabled(value: Boolean) {
        binding.sellBtn.isEnabled = value
    }

    override fun onClose() {
        close()
    }

    override fun showError() {
        ToastHelper.postResourceToast(
            requireContext(),
            StringRes.common_error_message
        )
    }

    override fun setContentVisible(visible: Boolean) {
        binding.contentLayout.root.isVisible = visible
    }

    override fun showBalance(message: String, coinsCount: Int) {
        binding.message.text = message
        // The button label puts coinsCount into the getCoins string resource, so a value of 50
        // fills that template's placeholder with 50.
        binding.sellBtn.text =
            AppContext.getInstance().getFormattedString(StringRes.getCoins, coinsCount)
    }

    private fun onSellClicked(v: View) {
        // A sell tap goes to the presenter's onCloseRequested and does not close the dialog
        // itself, while cancel calls close at once.
        presenter.onCloseRequested()
    }

    private fun onCloseClicked(v: View) = close()

    override val screenName: String
        get() = "RecipeEventSellRecipeIngredientsDialogFragment"

    companion object {

        /**
         * Builds the Bundle that onCreate reads; these keys must match the ones onCreate reads.
         */
        fun createArguments(recipeEvent: RecipeEvent, recipe: Recipe): Bundle =
            Bundle().apply {
                putSerializable(RECIPE_EVENT, recipeEvent)
                putSerializable(RECIPE, recipe)
            }

        private const val RECIPE_EVENT = "recipe_event"
        private const val RECIPE = "recipe"

    }

}
