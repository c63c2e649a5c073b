/*
 * Shows a dialog for selling all ingredients of a recipe event, driven by an injected presenter
 * through the SellAllIngredientsView callbacks. onCreate reads the event and recipes from
 * arguments built by createArguments and uses them to build the injection module. The binding is
 * inflated in createContentView, the presenter is attached in onViewCreated and detached in
 * onDestroyView. When a child CreditedCurrencyDialog is destroyed, the presenter's onLoading runs.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import app.recipe.Recipe
import presenter.SellAllIngredientsView

class RecipeEventSellAllIngredientsDialogFragment : BaseDialogFragment(), SellAllIngredientsView {

    private lateinit var vb: SellIngredientsDialogBinding
    @Inject
    lateinit var presenter: ItemListScreen

    override val screenName: String
        get() = "RecipeEventSellAllIngredientsDialogFragment"

    override fun isFullScreen(): Boolean = false

    override fun shouldDimBackground(): Boolean = false

    /**
     * These view callbacks use vb, so they work only after createContentView has run.
     */
    override fun setSellButtonEnabled(value: Boolean) {
        vb.sellButton.isEnabled = value
    }

    override fun showSellError() {
        ToastPresenter.LONG.postResourceToast(
            requireContext(),
            StringRes.recipe_event_ingredients_sell_error
        )
    }

    override fun dismissDialog() {
        close()
    }

    override fun setProgressVisible(value: Boolean) {
        vb.loadingLayout.root.isVisible = value
    }

    override fun showMessageAndCoins(message: String, coinsCount: Int) {
        vb.apply {
            this.message.text = message
            sellButton.text = AppResources.getInstance().getString(
                StringRes.getCoins,
                coinsCount
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments must be present, since requireArguments throws without a bundle and a
        // missing key casts null to a non-null type and throws. The application must also
        // implement RecipeEventComponentProvider for the injection below.
        val recipeEvent = requireArguments().getSerializable(RECIPE_EVENT) as RecipeEvent
        @Suppress("UNCHECKED_CAST")
        val recipesForSell = requireArguments().getSerializable(RECIPES_FOR_SELL) as List<Recipe>
        (requireContext().applicationContext as RecipeEventComponentProvider)
            .plusRecipeSellModule(
                RecipeSellFactory(
                    NavigationProvider.from(this),
                    recipeEvent, recipesForSell,
                    childFragmentManager
                )
            )
            .inject(this)
        // false limits the callback to direct children of childFragmentManager, not their nested
        // fragments.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(
                    fm: FragmentManager,
                    f: Fragment
                ) {
                    super.onFragmentDestroyed(fm, f)
                    if (f is CreditedCurrencyDialog) {
                        presenter.onLoading()
                    }
                }
            },
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        // Back press and outside taps no longer dismiss the dialog; closing goes through
        // dismissDialog.
        isCancelable = false

        vb.sellButton.setOnClickListener { sellAllOnClick(this) }
    }

    private inline fun sellAllOnClick(ff: RecipeEventSellAllIngredientsDialogFragment) {
        ff.presenter.onRefresh()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = SellIngredientsDialogBinding.inflate(inflater, container, false)

        return vb.root
    }

    companion object {
        /**
         * Takes an ArrayList because it is Serializable, which putSerializable needs; the keys
         * match those read in onCreate.
         */
        fun createArguments(
            recipeEvent: RecipeEvent,
            recipesForSell: ArrayList<Recipe>
        ): Bundle {
            val args = Bundle()
            args.putSerializable(RECIPE_EVENT, recipeEvent)
            args.putSerializable(RECIPES_FOR_SELL, recipesForSell)

            return args
        }

        private const val RECIPE_EVENT = "recipe_event"
        private const val RECIPES_FOR_SELL = "recipes_for_sell"
    }
}
