/*
 * Shows the dialog that ends a recipe event, rendering the Presentation the presenter builds and
 * passing user actions back to it. getContentView inflates the binding. onCreate injects the
 * presenter from a component built with the event taken from the arguments. onViewCreated attaches
 * the presenter, which calls init. Confirm goes to the presenter, which exits or opens the sell
 * screen. When a SellAllIngredientsDialogFragment under the child fragment manager is destroyed,
 * the presenter is told.
 */
package recipeevent.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.setImageBitmap
import com.jaldavo.sdk.internal.RecipeEventEndDialogBinding
import app.di.recipeevent.RecipeEventComponent
import app.recipe.RecipeEvent
import app.di.recipeevent2.RecipeEventEndModule
import presenter.SellAllIngredientsDialogFragment
import java.io.File
import javax.inject.Inject

class RecipeEventEndDialog : BaseDialogFragment(), RecipeEventEndView {

    @Inject
    lateinit var presenter: RecipeEventEndPresenter

    /**
     * The three recipe image slots in display order. Set in getContentView and indexed by each
     * file's position in the presentation's list.
     */
    private lateinit var recipeItems: List<ImageView>
    private lateinit var vb: RecipeEventEndDialogBinding

    private fun onConfirmButtonClicked(view: View) {
        presenter.onConfirmClick()
    }

    private fun showRecipeItem(view: ImageView, icon: File) {
        view.visibility = View.VISIBLE
        view.setImageBitmap(icon)
    }

    override fun isBlurEnabled() = false

    override fun isFullScreen() = false

    override fun getDialogName() = "RecipeEventEndDialogFragment"

    /**
     * The presenter calls this on every attach, and it needs vb, so it must run after
     * getContentView. Files go into slots 0 to 2 by list position, so a fourth file would throw
     * IndexOutOfBoundsException. Slots past a shorter list keep their layout visibility.
     */
    override fun init(presentation: Presentation) {
        vb.messageText.text = presentation.message
        vb.confirmButton.setOnClickListener { onConfirmButtonClicked(it) }

        when (presentation) {
            is ZeroResultPresentation -> {
                vb.titleText.text = presentation.title
                vb.confirmButton.text = getString(StringResourceIds.recipe_event_end_bye)
                vb.iconImage.apply {
                    visibility = View.VISIBLE

                    setImageBitmap(presentation.icon)
                }
            }
            is PartialResultPresentation -> {
                vb.titleText.text = presentation.title
                vb.confirmButton.text = getString(StringResourceIds.recipe_event_end_bye)
                // The safe call skips this background when the inflated layout has no such view.
                vb.partialBackground?.visibility = View.VISIBLE

                presentation.recipeItems.forEachIndexed { index, file ->
                    showRecipeItem(recipeItems[index], file)
                }
            }
            is VictoryPresentation -> {
                vb.titleText.text = getString(StringResourceIds.recipe_event_end_victory)
                vb.confirmButton.text = getString(StringResourceIds.recipe_event_end_continue)

                vb.logoImage.apply {
                    visibility = View.VISIBLE

                    setImageBitmap(presentation.logo)
                }
                presentation.recipeItems.forEachIndexed { index, file ->
                    showRecipeItem(recipeItems[index], file)
                }
            }
        }
    }

    /**
     * Routed through close() so the presenter's onClose also runs on this path.
     */
    override fun exit() {
        close()
    }

    override var isLoadingVisible: Boolean
        get() = vb.loadingLayout.root.visibility == View.VISIBLE
        set(value) {
            vb.loadingLayout.root.visibility = if (value) View.VISIBLE else View.GONE
        }

    override val isConfirmEnabled: Boolean
        get() = vb.confirmButton.isEnabled

    override fun setConfirmEnabled(value: Boolean) {
        vb.confirmButton.isEnabled = value
    }

    override fun close() {
        super.close()
        // Runs after the base close on every close() call, including those made from exit().
        presenter.onClose()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = RecipeEventEndDialogBinding.inflate(inflater, container, false)

        // The order here decides which recipe icon lands in which image.
        recipeItems = mutableListOf(vb.recipe0Image, vb.recipe1Image, vb.recipe2Image)

        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleAndStringResources.BaseDialogFragment)

        // requireArguments throws if no arguments were set; createBundle supplies them under this
        // key.
        val recipeEvent = requireArguments().getSerializable(RECIPE_EVENT_KEY) as RecipeEvent

        (requireContext().applicationContext as RecipeEventComponent)
            .createRecipeEventEndComponent(RecipeEventEndModule(lifecycleScope, recipeEvent, childFragmentManager))
            .inject(this)

        // With false, only fragments directly under this child manager are watched. When the sell
        // dialog is destroyed, the presenter exits.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentDestroyed(fm, fragment)

                    if (fragment is SellAllIngredientsDialogFragment) {
                        presenter.onSellClosed()
                    }
                }
            },
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog.
        isCancelable = false

        // Attaching after the binding exists lets the presenter call init right away.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attach in onViewCreated, so a recreated view gets init again on its next
        // attach.
        presenter.detachView()
    }

    companion object {
        private const val RECIPE_EVENT_KEY = "recipe_event"

        @JvmStatic
        fun createBundle(recipeEvent: RecipeEvent) = Bundle().apply {
            putSerializable(RECIPE_EVENT_KEY, recipeEvent)
        }
    }
}
