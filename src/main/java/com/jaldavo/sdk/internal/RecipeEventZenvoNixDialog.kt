/*
 * Shows a full-screen, non-cancelable dialog that plays a staged reveal of a recipe icon, with an
 * injected presenter driving it through the view interface. onCreate reads four serialized
 * arguments, builds an injection component from them and injects the presenter. When the presenter
 * calls showRecipeDialog, the blocked icon is first placed over the caller's recipe icon
 * coordinates. A bounds transition then returns it to its laid-out spot while the background
 * slides in, an icon-swap reveal follows, and the message and buttons animate in last. The
 * presenter is told of transition start and end, view destruction, dismissal and destruction of
 * child reward dialogs.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import java.io.File
import javax.inject.Inject
import app.basket.RecipeIconData
import app.recipe.Recipe
import zenvonix.RecipeEventZenvoNixPresenter
import app.di.zenvonix.RecipeEventZenvoNixModule

class RecipeEventZenvoNixDialog : BaseDialogFragment(), RecipeEventZenvoNixView,
    RewardListener {
    companion object {

        /**
         * Packs the four objects under the same keys onCreate reads back; a key missing there
         * yields null and the non-null cast in onCreate throws.
         */
        fun createArguments(
            recipeEvent: RecipeEvent, recipe: Recipe,
            recipeIconData: RecipeIconData, reward: SealedBase
        ): Bundle {
            return Bundle().apply {
                putSerializable("recipe_event", recipeEvent)
                putSerializable("recipe", recipe)
                putSerializable("recipe_icon_data", recipeIconData)
                putSerializable("reward", reward)
            }
        }
    }

    /**
     * Set only by the inject call in onCreate, so it must not be touched earlier.
     */
    @Inject
    lateinit var presenter: RecipeEventZenvoNixPresenter

    /**
     * Assigned in createContentView; every view method here assumes that has already run.
     */
    private lateinit var vb: RecipeEventCompleteDialogBinding
    private lateinit var transitionHelper: EditorTransitions

    override fun getScreenName(): String {
        return "RecipeEventZenvoNixDialogFragment"
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun shouldDimBackground(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the theme is in place before the dialog window is created.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            RecipeEventResourceIds.RecipeEventZenvoNixTheme
        )

        // Arguments are required.
        val args = requireArguments()
        val recipeEvent = args.getSerializable("recipe_event") as RecipeEvent
        val recipe = args.getSerializable("recipe") as Recipe
        val recipeIconData =
            args.getSerializable("recipe_icon_data") as RecipeIconData
        val reward = args.getSerializable("reward") as SealedBase
        // Throws if this dialog is not shown as a child of a fragment implementing
        // RecipeActionListener.
        val cameraFlow = parentFragment as RecipeActionListener

        val provider = requireContext().applicationContext as RecipeEventComponentProvider
        val scope = ComponentFactory.scopeOf(this)
        // The module also receives childFragmentManager, which is where the reward dialog watched
        // below is expected to live.
        provider.createZenvoNixComponent(
            RecipeEventZenvoNixModule(
                scope, recipeEvent, recipe, recipeIconData,
                reward, cameraFlow, childFragmentManager
            )
        ).inject(this)

        transitionHelper = EditorTransitions(requireContext())

        // Notifies the presenter when the reward dialog is destroyed.
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                if (f is RecipeEventRewardDialogFragment) {
                    presenter.onRewardDialogDestroyed()
                }
            }
        }
        // The false flag limits the callbacks to direct children of this dialog; fragments nested
        // deeper are not reported.
        childFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press and outside touches cannot dismiss the dialog, so it only closes through
        // onDismiss.
        isCancelable = false

        presenter.attachView(this)

        // Report the on-screen position of the box image.
        vb.getRewardButton.setOnClickListener(View.OnClickListener {
            // Index 0 is the screen x and index 1 the screen y of the box image.
            val location = getLocationOnScreen(vb.boxImg)
            presenter.onIconPositionChanged(RewardIconData(location[0], location[1]))
        })
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        vb = RecipeEventCompleteDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun showRecipeDialog(
        bg: File, recipeIconData: RecipeIconData, iconBlocked: File,
        iconUnblocked: File, title: String, message: String
    ) {
        load(vb.bg, bg)

        vb.title.text = title
        vb.message.text = message

        load(vb.iconUnblocked, iconUnblocked)
        load(vb.iconBlocked, iconBlocked)
        // Starts the icon at the caller's max height; runTransition later replaces it, and the
        // bounds transition animates the size change.
        vb.iconBlocked.maxHeight = recipeIconData.maxHeight

        // Align the icon once the root is laid out.
        runWhenLaidOut(vb.root) {
            alignIconToRecipe(recipeIconData)
        }
    }

    private fun alignIconToRecipe(recipeIconData: RecipeIconData) {
        // Position the icon to directly overlap the recipe icon.
        val icon = vb.iconBlocked
        val coordinates = getLocationOnScreen(icon)
        // Example: if the recipe icon is at x 300 and this icon is laid out at x 120, translationX
        // becomes 180, drawing it exactly over the recipe icon until runTransition resets it to 0.
        icon.translationX = recipeIconData.x.toFloat() - coordinates[0]
        icon.translationY = recipeIconData.y.toFloat() - coordinates[1]

        // Run the scene transitions on the next frame.
        vb.root.post { startTransitions() }
    }

    override fun setLoading(value: Boolean) {
        vb.loadingLayout.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onRetry() {
        Notifier.Toaster.postResourceToast(requireContext(), StringResources.common_error_message)
    }

    override fun onDismiss() {
        close()
    }

    override fun setNotificationsEnabled(value: Boolean) {
        vb.boxImg.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onDismissed() {
        presenter.onDismissed()
    }

    private fun startTransitions() {
        runTransition(
            {
                presenter.onStartTransition()
            },
            {
                // After the first transition, switch to the unblocked icon with the reveal
                // animation.
                startEndTransition()
            }
        )
    }

    /**
     * beginDelayedTransition records the current state; the visibility, size and translation
     * changes made after it become the animated end state.
     */
    private fun runTransition(onTransitionStart: () -> Unit, onTransitionEnd: () -> Unit) {
        // Create a scene transition.
        val bundle = TransitionSet()

        // Slide up background.
        val offset = getContainer().height.toFloat()
        val slideBackground = transitionHelper.createOffsetTransition(offset)
        slideBackground.addTarget(vb.bg)
        slideBackground.addTarget(vb.titleBackground)
        slideBackground.addTarget(vb.title)
        bundle.addTransition(slideBackground)

        // Change bounds of the icon.
        val zoomWords = transitionHelper.createBoundsTransition(
            onStart = onTransitionStart, onEnd = onTransitionEnd)
        zoomWords.addTarget(vb.iconBlocked)
        bundle.addTransition(zoomWords)

        // Run scene transition.
        TransitionManager.beginDelayedTransition(vb.root, bundle)

        vb.bg.visibility = View.VISIBLE
        vb.titleBackground.visibility = View.VISIBLE
        vb.title.visibility = View.VISIBLE

        val iconBlocked = vb.iconBlocked
        // These reset values are the end state of the bounds transition, making the icon grow and
        // travel from the recipe icon to its own place.
        iconBlocked.maxHeight = getDimensionPixelSize(
            DimenRes.recipe_event_complete_recipe_icon_max_height)
        iconBlocked.translationX = 0F
        iconBlocked.translationY = 0F

        // Forces a layout pass so the new max height is part of the end state the transition
        // captures.
        iconBlocked.requestLayout()
    }

    private fun startEndTransition() {
        runRevealTransition({
            // Animate various badges and buttons coming onscreen.
            presenter.onEndTransition()
            animateBadgesIn()
        })

    }

    private fun runRevealTransition(onTransitionEnd: () -> Unit) {
        // Puts the pivot at the icon's bottom edge so any scaling in the swap transition is
        // anchored there.
        vb.iconBlocked.pivotY = vb.iconBlocked.height.toFloat()
        val transition = transitionHelper.createIconSwapTransition(
            vb.iconBlocked, vb.iconUnblocked,
            vb.shine, vb.sparks, onTransitionEnd)
        TransitionManager.beginDelayedTransition(vb.root, transition)
        vb.iconBlocked.visibility = View.INVISIBLE
        vb.iconUnblocked.visibility = View.VISIBLE

        // Gradually rotate the shine background.
        vb.shine.visibility = View.VISIBLE
        // Started outside the transition framework with a 15000 ms duration, so it runs
        // independently of the swap.
        val shineRotation = ViewAnimators.createRotationAnimator(vb.shine, 15000L, true)
        shineRotation.start()

        vb.sparks.visibility = View.VISIBLE
    }

    private fun animateBadgesIn() {
        val bundle = TransitionSet()
        val fadeIn = Fade()
        fadeIn.addTarget(vb.message)
        bundle.addTransition(fadeIn)
        val bounceIn = BounceTransition(0F)
        bounceIn.addTarget(vb.buttonLayout)
        // The overshoot interpolator carries the buttons slightly past their end position before
        // settling.
        bounceIn.interpolator = OvershootInterpolator()
        bundle.addTransition(bounceIn)
        TransitionManager.beginDelayedTransition(vb.root, bundle)

        // Only show the message on tablets.
        if (DeviceUtils.isTablet()) {
            vb.message.visibility = View.VISIBLE
        }

        vb.buttonLayout.visibility = View.VISIBLE
    }
}
