/*
 * Dialog telling the user that more recipe-event ingredients are needed, offering close,
 * buy-in-shop and solve-puzzle buttons, shown neither full screen nor blurred. onCreate reads the
 * serialized RecipeEvent from its arguments, takes the parent fragment as listener and injects the
 * presenter through a component built from the application. The presenter is attached once views
 * exist and detached when they are destroyed. It fills the dialog through init and closes it
 * through exit.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients

import app.recipeevent.binding.RecipeEventMoreIngredientsDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import app.di.recipeevent.RecipeEventComponent
import app.recipe.RecipeEvent
import app.recipeevent.RecipeEventMoreIngredientsModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.setImageBitmap
import java.io.File
import javax.inject.Inject

class MoreIngredientsDialog : BaseDialogFragment(), MoreIngredientsView {

    @Inject
    lateinit var presenter: MoreIngredientsPresenter

    /**
     * Assigned in getContentView; reading it before that throws.
     */
    lateinit var vb: RecipeEventMoreIngredientsDialogBinding

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = RecipeEventMoreIngredientsDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getDialogName(): String {
        return "MoreIngredientsDialogFragment"
    }

    override fun isFullScreen(): Boolean = false

    override fun isBlurEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs arguments built by createBundle; missing arguments or a value of another type make
        // this line throw.
        val recipeEvent = requireArguments().getSerializable(RECIPE_EVENT) as RecipeEvent
        // The dialog must be shown as a child of a fragment implementing MoreIngredientsListener,
        // otherwise this cast throws.
        val listener = parentFragment as MoreIngredientsListener

        (requireContext().applicationContext as RecipeEventComponent)
            .createRecipeEventMoreIngredientsComponent(
                RecipeEventMoreIngredientsModule(
                    coroutineScope = lifecycleScope,
                    recipeEvent = recipeEvent,
                    moreIngredientsListener = listener,
                )
            )
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the attachView call in onViewCreated, so attach and detach follow view
        // recreation.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter fills the view from a coroutine, so init can arrive after the click
        // listeners below are set.
        presenter.attachView(this)

        vb.closeBtn.setOnClickListener(this@MoreIngredientsDialog::onCloseClicked)
        vb.buyInShopBtn.setOnClickListener(this@MoreIngredientsDialog::onBuyInShopClicked)
        vb.solvePuzzleBtn.setOnClickListener(this@MoreIngredientsDialog::onSolvePuzzleClicked)
    }

    private fun onCloseClicked(view: View) {
        close()
    }

    private fun onBuyInShopClicked(view: View) {
        presenter.onBuyInShopClick()
    }

    private fun onSolvePuzzleClicked(view: View) {
        presenter.onSolvePuzzleClick()
    }

    override fun init(icon: File, message: String, showSellButton: Boolean) {
        vb.icon.setImageBitmap(icon)
        vb.message.text = message
        // Keeps its place in the layout when hidden
        vb.buyInShopBtn.isInvisible = !showSellButton
    }

    override fun exit() = close()

    companion object {
        private const val RECIPE_EVENT: String = "recipe_event"

        @JvmStatic
        fun createBundle(recipeEvent: RecipeEvent): Bundle {
            return Bundle().apply {
                putSerializable(RECIPE_EVENT, recipeEvent)
            }
        }
    }
}
