/*
 * Full-screen, non-cancelable dialog that shows a row of conversion rewards with a progress bar, a
 * progress count and a countdown timer, all driven by an injected presenter. onCreate reads the
 * mode from the arguments, builds a dependency component from the application context with the
 * lifecycle scope and child fragment manager, and injects the presenter. onViewCreated attaches
 * the view to the presenter and registers fragment lifecycle callbacks on the activity's fragment
 * manager, and onDestroyView undoes both. The presenter pushes data back through the view methods,
 * and the callbacks report closed reward popups back to it.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jaldavo.sdk.internal.AnimationFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.TimeUtils
import app.offers.conversion.ConversionRewardCoins
import app.offers.conversion.ConversionRewardMagnets
import conversion.reward.ConversionNewRewardFragment
import app.binding.offer.FragmentBraneDorNewBinding
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog
import app.offers.conversion.ConversionRewardPack
import app.offers.conversion.ConversionReward
import com.rentania.mpuzzle.android.FragmentCallbacks
import app.di.conversionnew.BraneDorNewPresentationModule
import app.offers.conversion.ConversionMode
import app.offers.conversion.ConversionRewardType
import androidx.lifecycle.lifecycleScope
import com.rentania.utils.ViewUtils4
import com.jaldavo.sdk.internal.StringResources
import com.rentania.utils.ViewUtils
import app.di.conversionnew.BraneDorNewComponentFactory
import javax.inject.Inject

class BraneDorNewFragment : BaseDialogFragment(),
    BraneDorNewView {

    /**
     * Set only by component.inject in onCreate, so it must not be touched before that call.
     */
    @Inject
    lateinit var presenter: BraneDorNewPresenter

    /**
     * Assigned in getContentView, and every view access below depends on that having run first.
     */
    private lateinit var vb: FragmentBraneDorNewBinding
    private lateinit var popupCloseListener: FragmentCallbacks

    override fun getDialogName() = "BraneDorNewFragment"

    override fun isCancelable() = false

    override fun isFullScreen() = true

    override fun initView(isTablet: Boolean) {
        vb.rewardsHolder.apply {
            setupContainer(isTablet)
            setOnItemClickListener(object : BraneDorNewRewardsHolder.OnItemClickListener {
                override fun onRewardClick(conversionReward: ConversionReward) {
                    presenter.onItemClicked(conversionReward)
                }
            })

            // Calls the holder's own updateItems, not this fragment's override, so positionTimer
            // is not scheduled for these placeholders.
            updateItems(createRewardItems())
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "mode" key is written by createArguments; if it is absent the null cast throws.
        val type = requireArguments().getSerializable("mode") as ConversionMode
        // The application object must implement BraneDorNewComponentFactory, or this cast throws
        // ClassCastException.
        val component = (requireContext().applicationContext as BraneDorNewComponentFactory)
            .createBraneDorNewComponent(
                BraneDorNewPresentationModule(
                    coroutineScope = lifecycleScope,
                    popupMode = type,
                    fragmentManager = childFragmentManager
                )
            )

        component.inject(this)

        // Built once here so the same instance can be registered in onViewCreated and unregistered
        // in onDestroyView; it passes each fragment it receives to handleClosedFragment.
        popupCloseListener = FragmentCallbacks { fragment ->
            handleClosedFragment(fragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Recursive registration also reports fragments hosted in nested fragment managers,
        // including this dialog's child fragment manager.
        requireFragmentActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(popupCloseListener, true)
        vb.closeButton.setOnClickListener { onCloseClicked(presenter) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // Uses the same listener instance, so no callbacks reach this fragment after its view
        // binding is gone.
        requireFragmentActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(popupCloseListener)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FragmentBraneDorNewBinding.inflate(inflater, container, false)
        return vb.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateItems(data: List<ConversionReward>) {
        vb.rewardsHolder.updateItems(data)
        // Deferred until layout so positionTimer reads measured top and bottom values instead of
        // zeros.
        ViewUtils4.runAfterLayout(vb.rewardsHolder) {
            positionTimer()
        }
    }

    override fun updateTimer(secondsLeft: Long) {
        // Negative values are clamped, e.g. -5 seconds is shown as 0.
        val timeLeft = if (secondsLeft > 0) secondsLeft else 0L

        vb.timer.text =
            TimeUtils.formatDaysTimerString(timeLeft)
    }

    override fun updateItem(
        reward: ConversionReward,
        needAnimation: Boolean
    ) {
        vb.rewardsHolder.updateItem(reward, needAnimation)
    }

    /**
     * Integer percent, e.g. 3 of 8 actions gives 300 / 8 = 37. The animation starts from the bar's
     * current value, and the count text changes only when it ends.
     */
    override fun updateProgressCount(conversionAction: Int, availableActions: Int) {
        // Create the progress animator
        val progressAnimator: Animator = AnimationFactory.createProgressAnimator(
            progressFrom = vb.progress.progress,
            progressTo = (100 * conversionAction) / availableActions
        ) { setProgressValue(it.toInt()) }

        // Add listener to update the action text when animation ends
        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Raw counts, e.g. "3/8", not the percentage.
                vb.progressCount.text =
                    "$conversionAction/$availableActions"
            }
        })

        // Start animation
        progressAnimator.start()

    }

    override fun scrollToPosition(position: Int) {
        vb.rewardsHolder.scrollToPosition(position)

    }

    override fun setTimerVisibility(isVisible: Boolean) {
        vb.timer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun closeWithError() {
        // Dismisses first, then shows the error text through the navigation object.
        dismiss()
        navigationOrThrow.showInfoPopup(
            getString(
                StringResources.conversion_offer_price_error
            )
        )
    }

    // Shifts the timer down by the amount the content overflows the available height, then shows it
    private fun positionTimer() {
        val height = ViewUtils.getActivityHeight(requireFragmentActivity())
        val rulesHeader = vb.title
        val layoutParams = rulesHeader.layoutParams as ViewGroup.MarginLayoutParams
        val lp2 = vb.rewardsHolder.layoutParams as ViewGroup.MarginLayoutParams
        val rewards_bottom = vb.rewardsHolder.bottom + lp2.bottomMargin
        // Content height from the title's top, less its top margin, down to the rewards bottom
        // plus its margin. E.g. bottom 2100 + 40 margin = 2140, title top 200, margin 20 gives
        // 1920; with a height of 1800 the timer moves down 120.
        val maxY = rewards_bottom - rulesHeader.top - layoutParams.topMargin
        if (maxY > height) {
            val translation = maxY - height
            // Adds to whatever translation the timer already has.
            vb.timer.translationY += translation
        }
        // Shown whether or not a shift was applied.
        vb.timer.visibility = View.VISIBLE
    }

    private fun setProgressValue(progressValue: Int) {
        vb.progress.progress = progressValue
    }

    /**
     * The parameter named view is the presenter; it only forwards the close click.
     */
    private fun onCloseClicked(
        view: BraneDorNewPresenter
    ) {
        view.onCloseBtnClicked()
    }

    // Locked placeholder items shown until the real rewards are loaded
    private fun createRewardItems(): List<ConversionReward> {
        // Ids 100 to 105 with zero amounts and empty pack strings, all locked.
        return listOf(
            ConversionRewardCoins(0, 100, RewardState.LOCKED),
            ConversionRewardMagnets(0, 101, RewardState.LOCKED),
            ConversionRewardPack("", "", "", 0, 102, RewardState.LOCKED),
            ConversionRewardCoins(0, 103, RewardState.LOCKED),
            ConversionRewardMagnets(0, 104, RewardState.LOCKED),
            ConversionRewardPack("", "", "", 0, 105, RewardState.LOCKED),
        )
    }

    private fun handleClosedFragment(closedFragment: Fragment) {
        // Only a ConversionNewRewardFragment whose "reward_type" argument is COINS or MAGNETS, or
        // any ProductRewardDialog, maps to a type. Anything else yields null and the presenter is
        // not called.
        val popupType: ConversionRewardType? = when (closedFragment) {
            is ConversionNewRewardFragment -> {
                // requireArguments throws if the reward fragment was created without arguments.
                when (closedFragment.requireArguments().getSerializable("reward_type")) {
                    ConversionRewardType.COINS -> ConversionRewardType.COINS
                    ConversionRewardType.MAGNETS -> ConversionRewardType.MAGNETS
                    else -> null
                }
            }
            is ProductRewardDialog -> ConversionRewardType.PACK
            else -> null
        }

        popupType?.let { presenter.onRewardPopupClosed(it) }
    }

    companion object {

        /**
         * Builds the bundle that onCreate reads, storing the mode under "mode".
         */
        fun createArguments(popupMode: ConversionMode): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(
                "mode",
                popupMode
            )
            return bundle
        }
    }
}
