/*
 * Plays a full-screen, non-cancelable reveal for a completed recipe and passes user actions to an
 * injected presenter. onCreate reads four serializable arguments, casts the parent fragment to the
 * listener and builds the presenter's dependencies. The view attaches to the presenter in
 * onViewCreated and detaches in onDestroyView. The presenter drives the screen through init and
 * the visibility properties. Each animation step's end callback starts the next, and the icon
 * animation's start and end are reported back to the presenter.
 */
package zenvonix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.transition.anim.ZoomTransition
import app.basket.RecipeIconData
import app.basket.RewardIconData
import com.jaldavo.sdk.internal.RecipeEventCompleteDialogBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ImageUtils
import com.rentania.utils.ViewAnimators
import com.rentania.utils.ViewUtils
import com.rentania.utils.Toaster
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.runOnPreDraw
import com.rentania.utils.setImageBitmap
import app.di.recipeevent.RecipeEventComponent
import app.device.ScreenUtils
import app.di.zenvonix.RecipeEventZenvoNixModule
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventReward
import app.recipeevent3.RecipeEventDimens
import app.recipeevent3.Strings
import app.mvp.inject.RecipeEventRewardDialogFragment
import app.mvp.inject.RecipeEventRewardListener
import java.io.File
import javax.inject.Inject

/**
 * Full-screen recipe-complete dialog. Arguments must come from createBundle, and the parent
 * fragment must implement RecipeEventZenvoNixListener. Icon animations run in a fixed chain:
 * background and icon jump, then icon change, then text.
 */
class RecipeEventZenvoNixFragment : BaseDialogFragment(), RecipeEventRewardView,
    RecipeEventRewardListener {

    /**
     * Set by the injection call in onCreate, so it cannot be used before onCreate runs.
     */
    @Inject
    lateinit var presenter: RecipeEventZenvoNixPresenter

    /**
     * Assigned in getContentView. Every view access in this class goes through it, so init and the
     * click handler need the content view to be inflated first.
     */
    private lateinit var vb: RecipeEventCompleteDialogBinding
    private lateinit var transitionHelper: RewardTransitionFactory

    override fun isFullScreen(): Boolean = true

    override fun isBlurEnabled(): Boolean = false

    override fun getDialogName(): String = "RecipeEventZenvoNixDialogFragment"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = RecipeEventCompleteDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, Strings.RecipeEventZenvoNixTheme)
        val args = requireArguments()
        // Each cast throws if its key is absent or holds another type, so these reads depend on
        // the keys and types that createBundle writes.
        val recipeEvent = args.getSerializable(KEY_RECIPE_EVENT) as RecipeEvent
        val recipe = args.getSerializable(KEY_RECIPE) as Recipe
        val recipeIconData = args.getSerializable(KEY_RECIPE_ICON_DATA) as RecipeIconData
        val reward = args.getSerializable(KEY_REWARD) as RecipeEventReward
        // Throws unless this dialog is shown from a parent fragment that implements the listener.
        val listener = parentFragment as RecipeEventZenvoNixListener

        // The application context must implement RecipeEventComponent. Injection runs here
        // so presenter is set before onViewCreated attaches the view.
        val component = requireContext().applicationContext as RecipeEventComponent
        // The module receives this fragment's lifecycleScope and childFragmentManager along with
        // the arguments, so the presenter's graph is tied to this instance.
        component
            .createRecipeEventZenvoNixComponent(
                RecipeEventZenvoNixModule(
                    lifecycleScope,
                    recipeEvent,
                    recipe,
                    recipeIconData,
                    reward,
                    listener,
                    childFragmentManager
                )
            )
            .inject(this)
        // Built after injection but before any view exists, because only the context is needed.
        transitionHelper = RewardTransitionFactory(requireContext())

        // Passing false limits the callback to direct children of the same child manager handed to
        // the module. Destroying a RecipeEventRewardDialogFragment there is reported to the
        // presenter.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)
                    if (f is RecipeEventRewardDialogFragment) {
                        presenter.onRecipeEventRewardClosed()
                    }
                }
            }, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel disabled, back presses and outside touches cannot dismiss the dialog, so it
        // closes through exit.
        isCancelable = false
        // Attaching after the binding is inflated means any immediate presenter call such as init
        // can already touch the views.
        presenter.attachView(this)
        vb.getRewardButton.setOnClickListener(::onGetRewardClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * The blocked icon starts capped at the source icon's max height so it matches the recipe icon
     * it overlays before the jump.
     */
    override fun init(
        bg: File,
        recipeIconData: RecipeIconData,
        iconBlocked: File,
        iconUnblocked: File,
        title: String,
        message: String
    ) = Unit.apply {
        vb.background.setImageBitmap(bg)
        vb.title.text = title
        vb.message.text = message
        vb.iconUnblocked.setImageBitmap(iconUnblocked)
        vb.iconBlocked.let {
            it.setImageBitmap(iconBlocked)
            it.maxHeight = recipeIconData.maxHeight
        }

        // Use view tree observer to ensure we can correctly calculate the target
        // icon position and do the transition to it accordingly.
        vb.root.runOnPreDraw { positionIconAndStart(recipeIconData) }
    }

    /**
     * Hiding uses GONE, so the box also leaves the layout. The getter checks for VISIBLE exactly,
     * so INVISIBLE also reads as false.
     */
    override var isBoxVisible: Boolean
        get() = vb.boxImage.visibility == View.VISIBLE
        set(value) {
            vb.boxImage.visibility = if (value) View.VISIBLE else View.GONE
        }

    override var isLoadingVisible: Boolean
        get() = vb.loadingLayout.root.isVisible
        set(value) {
            vb.loadingLayout.root.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * Unit.apply lets the expression body return Unit while showing the toast.
     */
    override fun showError() = Unit.apply {
        Toaster.shortToast.show(requireContext(), StringResourceIds.common_error_message)
    }

    /**
     * Forwards the reward listener callback unchanged to the presenter.
     */
    override fun onRewardIntro() = presenter.onRewardIntro()

    override fun exit() = close()

    private fun onGetRewardClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Element 0 is the box content's x and element 1 its y. This is where the reward starts
        // from.
        val position = ViewUtils.getViewContentPosition(vb.boxImage)
        presenter.onGetRewardClick(RewardIconData(position[0], position[1]))
    }

    private fun positionIconAndStart(recipeIconData: RecipeIconData) = Unit.apply {
        // Position blocked icon over the recipe icon
        vb.iconBlocked.let {
            val iconPosition = ViewUtils.getViewContentPosition(it)
            // Translation shifts the icon's content onto the recipe icon. For example, a recipe
            // icon at x 300 and icon content at x 120 gives a translationX of 180.
            it.translationX = recipeIconData.x.toFloat() - iconPosition[0]
            it.translationY = recipeIconData.y.toFloat() - iconPosition[1]
        }

        // Delay the transitions until the icon is in the position set above
        vb.root.post {
            // Only the icon jump carries these callbacks, so the chain continues when the jump
            // ends, regardless of the background slide.
            animateBackgroundAndIcon(
                onTransitionStart = ::notifyIconAnimationStart,
                onTransitionEnd = ::startBlockedIconJump
            )
        }
    }

    private fun notifyIconAnimationStart() {
        presenter.onIconAnimationStart()
    }

    /**
     * The jump has finished, so the swap from blocked to unblocked icon starts next.
     */
    private fun startBlockedIconJump() = Unit.apply {
        startIconTransition(::notifyIconAnimationEnd)
    }

    /**
     * Last link of the chain: the presenter is told the icon change ended, then the message and
     * button appear.
     */
    private fun notifyIconAnimationEnd() {
        presenter.onIconAnimationEnd()
        animateTextIn()
    }

    private fun animateBackgroundAndIcon(onTransitionStart: () -> Unit, onTransitionEnd: () -> Unit) =
        Unit.apply {
            val bgAndIconTransitions = TransitionSet()
            // The slide distance passed to the background transition is the full container height.
            val yDelta = getContainer().height.toFloat()

            // Slide up bg views
            val bgTransition = transitionHelper.getBgTransition(yDelta).apply {
                addTarget(vb.background)
                addTarget(vb.titleBackground)
                addTarget(vb.title)
            }
            bgAndIconTransitions.addTransition(bgTransition)

            // Blocked icon jump to its target position
            val iconTransition = transitionHelper.getBlockedIconJumpTransition(onTransitionStart, onTransitionEnd).apply {
                addTarget(vb.iconBlocked)
            }
            bgAndIconTransitions.addTransition(iconTransition)

            // beginDelayedTransition records the current state, and the changes made after it
            // become the animated end state. Moving these changes above this call would make them
            // apply instantly.
            TransitionManager.beginDelayedTransition(vb.root, bgAndIconTransitions)

            vb.background.visibility = View.VISIBLE
            vb.titleBackground.isVisible = true
            vb.title.isVisible = true

            // Undo pre-transition setup

            vb.iconBlocked.let {
                // Restoring the layout max height and zero translation makes the icon's laid-out
                // place the end state, so the transition moves and resizes it from the recipe icon
                // to there.
                it.maxHeight = getResDimenPixel(RecipeEventDimens.recipe_event_complete_recipe_icon_max_height)
                it.translationX = 0f
                it.translationY = 0f
                it.requestLayout()
            }
        }

    private fun startIconTransition(onTransitionEnd: () -> Unit) {
        // A bottom-edge pivot makes any scale or rotation of the blocked icon anchor at its base.
        vb.iconBlocked.pivotY = vb.iconBlocked.height.toFloat()
        val iconTransition =
            transitionHelper.getIconChangeTransition(
                vb.iconBlocked,
                vb.iconUnblocked,
                vb.shine,
                vb.sparks,
                onTransitionEnd
            )
        // The visibility swaps below are captured as the end state of the icon change transition.
        TransitionManager.beginDelayedTransition(vb.root, iconTransition)
        vb.iconBlocked.visibility = View.INVISIBLE
        vb.iconUnblocked.visibility = View.VISIBLE

        vb.shine.apply {
            visibility = View.VISIBLE
            // The shine gets its own 15000 ms rotation animator, which runs separately from the
            // transition.
            ViewAnimators
                .getRotationAnimator(this, 15000L, true)
                .start()
        }
        vb.sparks.visibility = View.VISIBLE
    }

    private fun animateTextIn() {
        val textTransition = TransitionSet()
        val fadeTransition = Fade().apply {
            addTarget(vb.message)
        }
        textTransition.addTransition(fadeTransition)
        // OvershootInterpolator makes the button layout's zoom briefly pass its final value before
        // settling.
        val zoomTransition = ZoomTransition(0f).apply {
            addTarget(vb.buttonLayout)
            interpolator = OvershootInterpolator()
        }
        textTransition.addTransition(zoomTransition)
        TransitionManager.beginDelayedTransition(vb.root, textTransition)
        // The message is made visible only on tablets. On other screens its layout visibility
        // stays as it is, and the fade has nothing to change.
        if (ScreenUtils.isTablet()) {
            vb.message.visibility = View.VISIBLE
        }
        vb.buttonLayout.visibility = View.VISIBLE
    }

    companion object {
        private const val KEY_RECIPE_EVENT = "recipe_event"
        private const val KEY_RECIPE = "recipe"
        private const val KEY_RECIPE_ICON_DATA = "recipe_icon_data"
        private const val KEY_REWARD = "reward"

        /**
         * The keys are private, so this builder is the only way to write the exact entries that
         * onCreate reads back.
         */
        @JvmStatic
        fun createBundle(
            recipeEvent: RecipeEvent,
            recipe: Recipe,
            recipeIconData: RecipeIconData,
            reward: RecipeEventReward
        ): Bundle = Bundle().apply {
            putSerializable(KEY_RECIPE_EVENT, recipeEvent)
            putSerializable(KEY_RECIPE, recipe)
            putSerializable(KEY_RECIPE_ICON_DATA, recipeIconData)
            putSerializable(KEY_REWARD, reward)
        }
    }
}
