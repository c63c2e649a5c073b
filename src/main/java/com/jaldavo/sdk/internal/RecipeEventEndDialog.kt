/*
 * Shows the end screen of a recipe event as a dialog that the user cannot dismiss, with its
 * content driven by an injected presenter. onCreate reads the event from the arguments, asks the
 * application for a component and injects the presenter. onViewCreated attaches this view to the
 * presenter and onDestroyView detaches it. The presenter calls showPresentation, which fills the
 * title, message, button label and images according to the kind of presentation. Confirm clicks,
 * closing and destruction of the sell-all-ingredients child dialog are all reported back to the
 * presenter.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.File
import javax.inject.Inject
import recipeevent.end.VictoryPresentation

internal class RecipeEventEndDialog : BaseDialogFragment(), OfferViewListener {
    @Inject
    internal lateinit var presenter: RecipePresenter

    private lateinit var binding: RecipeEventEndDialogBinding

    private lateinit var recipeItems: List<ImageView>

    override val isFullScreen: Boolean = false

    override val shouldDimBackground: Boolean = false

    /**
     * Routes this callback into close, so the presenter is told in the same way.
     */
    override fun onClose2() {
        close()
    }

    /**
     * The dialog closes first and then the presenter is notified.
     */
    override fun close() {
        super.close()
        presenter.onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialogFragment)

        // The arguments must come from createArguments; a missing bundle or a value of another
        // type makes this line throw.
        val recipeEvent = requireArguments().getSerializable("recipe_event") as RecipeEvent
        // The application object must implement RecipeEventComponentProvider, otherwise this cast
        // throws.
        val componentProvider = requireContext().applicationContext as RecipeEventComponentProvider
        val eventListener = EventListenerFactory.create(this)
        // Injection happens here, before onViewCreated, so presenter is set by the time attachView
        // runs.
        componentProvider.createRecipeEventComponent(
            RecipeEventFactory(eventListener, recipeEvent, childFragmentManager),
        ).inject(this)

        // The false flag limits the callback to direct children of this dialog's child fragment
        // manager, not their nested fragments.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(
                fm: FragmentManager,
                f: Fragment,
            ) {
                super.onFragmentDestroyed(fm, f)
                if (f !is RecipeEventSellAllIngredientsDialogFragment) return
                presenter.onIngredientsDialogClosed()
            }
        }, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do nothing, so the dialog only leaves through close.
        setCancelable(false)
        presenter.attachView(this)
    }

    override fun showPresentation(presentation: BaseErrorException) {
        binding.messageText.text = presentation.description
        binding.confirmButton.setOnClickListener { presenter.onConfirmClick() }

        // A presentation of any other type keeps only the message text and the click listener set
        // above.
        when (presentation) {
            is RewardPresentation -> {
                binding.titleText.text = presentation.title
                binding.confirmButton.text = getString(R.string.recipe_event_end_bye)

                // The safe call skips the monogram when the inflated layout has no such view.
                binding.monogramImage?.isVisible = true
                // Icons map by position onto the three recipe image views, so the list may hold at
                // most three icons; a fourth would throw an index error.
                presentation.icons.forEachIndexed { index, file ->
                    showRecipeIcon(recipeItems[index], file)
                }
            }
            is IconErrorException -> {
                binding.titleText.text = presentation.title
                binding.confirmButton.text = getString(R.string.recipe_event_end_bye)
                with(binding.iconImage) {
                    isVisible = true
                    ImageLoader2.load(this, presentation.icon)
                }
            }
            is VictoryPresentation -> {
                binding.titleText.text = getString(R.string.recipe_event_end_victory)
                binding.confirmButton.text = getString(R.string.recipe_event_end_continue)

                with(binding.logoImage) {
                    isVisible = true
                    ImageLoader2.load(this, presentation.icon)
                }
                presentation.icons.forEachIndexed { index, file ->
                    showRecipeIcon(recipeItems[index], file)
                }
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        binding = RecipeEventEndDialogBinding.inflate(inflater, container, false)

        with(binding) {
            // recipeItems is only assigned here, so showPresentation must not run before the
            // content view is created.
            recipeItems = listOf(recipe0, recipe1, recipe2)
        }
        return binding.root
    }

    override fun getScreenName(): String = "RecipeEventEndDialogFragment"

    override fun setLoading(value: Boolean) {
        binding.confirmButton.isEnabled = value
    }

    private fun showRecipeIcon(
        view: ImageView,
        icon: File,
    ) {
        view.isVisible = true
        ImageLoader2.load(view, icon)
    }

    companion object {
        /**
         * Stores the event under the key that onCreate reads back.
         */
        fun createArguments(recipeEvent: RecipeEvent): Bundle {
            return Bundle().apply {
                putSerializable("recipe_event", recipeEvent)
            }
        }
    }
}
