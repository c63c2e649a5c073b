/*
 * Shows the moneybox offer popup, driven by a presenter through ProgressCallback2: the presenter
 * first sends a range for the progress bar, then progress updates. When the coin count changes,
 * the dialog draws the previous state, animates the counter from the old value to the new one, and
 * applies the new state only when that animation ends; otherwise it applies the new state at once.
 * Completed states chain transitions (hide the bar, expand the discount text, reveal the discount
 * label), and the callbacks that continue a chain check hasView, so steps that fire after the view
 * is gone do nothing. Confirm and close both notify the presenter, then close the dialog.
 */
package com.jaldavo.sdk.internal

import viewbinding.MoneyboxPopupTopBinding
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.rentania.mpuzzle.android.widget.offer.MoneyboxProgressBar
import javax.inject.Inject
import app.animation2.MoneyboxPresenter
import moneybox2.MoneyboxLevelInfo
import moneybox2.MoneyboxProgressState
import viewbinding.DialogOfferMoneyboxBinding

class MoneyboxDialog: BaseDialogFragment(), ProgressCallback2 {

    /**
     * Injected in onCreate but attached to this view only in onActivityCreated, after the bindings
     * exist.
     */
    @Inject
    lateinit var presenter: MoneyboxPresenter

    /**
     * Both bindings are set in createContentView and are read by almost every method, so nothing
     * may touch them before the view is created.
     */
    private lateinit var binding: DialogOfferMoneyboxBinding
    private lateinit var topViewBinding: MoneyboxPopupTopBinding

    /**
     * Applied to pigHolder by the STARTED, COMPLETED_PART and COMPLETED_FULL branches.
     */
    private val shrinkScale = 0.85f

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCancel() {
        close()
    }

    override fun getScreenName(): String {
        return "MoneyBox"
    }

    override fun onRangeChanged(min: Int, max: Int, items: MutableList<Int>) {
        // Passes the presenter's range and items to the progress bar, which updateCoinsUi later
        // fills with the coin count.
        binding.moneyboxProgressBar.init(min, max, items)
    }

    override fun onProgressChanged(
        prevProgressState: MoneyboxProgressState,
        progressState: MoneyboxProgressState,
        prevCoins: Int,
        newCoins: Int,
        price: String,
        levelInfo: MoneyboxLevelInfo
    ) {
        val coinsProgressCheckpoint = levelInfo.coinsCheckpoint
        // Equal counts leave nothing to animate, so the new state is drawn directly with
        // isFinalUIState true. For example, going from 40 to 70 coins draws the previous state
        // without its final-only effects, animates the counter from 40 to 70, and only then runs
        // applyFinalState.
        if (prevCoins == newCoins) {
            updateCoinsUi(newCoins, levelInfo.coinsCheckpoint)
            applyProgressState(progressState, price, true, levelInfo)
        } else {
            applyProgressState(prevProgressState, price, false, levelInfo)
            animateCoins(prevCoins, newCoins, coinsProgressCheckpoint) {
                applyFinalState(progressState, price, levelInfo)
            }
        }
        // Shimmers restart on every progress update; onDestroyView stops them.
        binding.moneyboxImageShimmer.startShimmerAnimation()
        binding.confirmButtonShimmer.startShimmerAnimation()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after createContentView, so the click listeners and any presenter
        // callbacks find the bindings already set.
        presenter.attachView(this)
        binding.confirmButton.setOnClickListener(::onActionClicked)
        topViewBinding.closeBtn.setOnClickListener(::onCloseClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext().applicationContext
        // The application context must implement ModuleFactory, or this cast throws
        // ClassCastException; injection has to finish here, before onActivityCreated uses the
        // presenter.
        val moduleFactory = context as ModuleFactory
        moduleFactory.create(
            ModuleDescriptor(ComponentFactory.create(this))
        ).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.moneyboxImageShimmer.stopShimmerAnimation()
        binding.confirmButtonShimmer.stopShimmerAnimation()
        // The presenter is notified after the shimmers stop. The bindings stay assigned, so
        // animation callbacks that arrive later depend on the hasView guards.
        presenter.onViewDestroyed()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DialogOfferMoneyboxBinding.inflate(inflater)
        // The top bar is bound from the same inflated root, so both bindings share one view tree.
        topViewBinding = MoneyboxPopupTopBinding.bind(binding.root)
        return binding.root
    }

    private fun updateCoins(coinsProgressCheckpoint: Int, coins: Int) {
        updateCoinsUi(coins, coinsProgressCheckpoint)
    }

    private fun applyFinalState(progressState: MoneyboxProgressState, price: String, levelInfo: MoneyboxLevelInfo) {
        // The coin animation can end after the view is destroyed; in that case this guard skips
        // the final state.
        if (hasView()) {
            applyProgressState(progressState, price, true, levelInfo)
        }
    }

    private fun applyDiscountPadding(progressState: MoneyboxProgressState) {
        // COMPLETED_FULL gets the small horizontal padding and every other state gets the large
        // one; the top and bottom padding are kept.
        val padding = when (progressState) {
            MoneyboxProgressState.COMPLETED_FULL -> ResourceUtils.getDimension(requireContext(), DimenRes.moneybox_popup_discount_text_padding_small).toInt()
            else -> ResourceUtils.getDimension(requireContext(), DimenRes.moneybox_popup_discount_text_padding_large).toInt()
        }
        with(binding.discountTextDescription) {
            setPadding(
                padding,
                paddingTop,
                padding,
                paddingBottom
            )
        }
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseClicked()
        close()
    }

    private fun animateFullCoin() {
        MoneyboxAnimations.createPigHolderAnimator(binding.pigHolder).start()
    }

    private fun onActionClicked(view: View) {
        // isAccepted is set before close(), so it already holds while the dialog closes.
        isAccepted = true
        presenter.onActionConfirmed()
        close()
    }

    private fun updateCoinsUi(coins: Int, coinsProgressCheckpoint: Int) {
        binding.moneyboxLabelAccumulated.value.text = coins.toString()
        binding.moneyboxProgressBar.updateProgress(coins)

        // True while coins are at or below the checkpoint. For example, with a checkpoint of 50,
        // the value is true for 50 coins and false for 51.
        val hasReachedCheckPoint = coins <= coinsProgressCheckpoint
        binding.moneyboxProgressBar.showCheckpointMark(hasReachedCheckPoint, coinsProgressCheckpoint)
    }

    private fun applyProgressState(
        progressState: MoneyboxProgressState,
        price: String,
        isFinalUIState: Boolean,
        levelInfo: MoneyboxLevelInfo,
    ) {
        // isFinalUIState affects only COMPLETED_PART, which reveals the profit text and label only
        // on the final pass. COMPLETED_FULL starts its animations on every call, and INACTIVE
        // leaves the views unchanged.
        when (progressState) {
            MoneyboxProgressState.STARTED -> {
                setCoinScale(shrinkScale)
                binding.description.text = getString(StringRes.moneybox_popup_invitation_description_template, levelInfo.coinsCheckpoint)
                binding.confirmButton.text = getString(StringRes.clear)
                // STARTED hides both discount views and the full-coin view, and shows the progress
                // bar.
                binding.discountTextDescription.visibility = View.GONE
                binding.discountLabel.visibility = View.GONE
                binding.moneyboxProgressBar.visibility = View.VISIBLE
                binding.fullMoneyboxCoin.visibility = View.GONE
                binding.moneyboxLabelAccumulated.title.text = getString(StringRes.moneybox_label_accumulate_coins)
            }
            MoneyboxProgressState.COMPLETED_PART -> {
                setCoinScale(shrinkScale)
                binding.description.text = getString(StringRes.moneybox_popup_checkpoint_description_template, levelInfo.levelNumber)
                binding.confirmButton.text = getString(StringRes.moneybox_break_action, price)
                binding.moneyboxProgressBar.visibility = View.VISIBLE
                binding.moneyboxLabelAccumulated.title.text = getString(StringRes.moneybox_label_accumulate_coins)
                binding.fullMoneyboxCoin.visibility = View.GONE
                applyDiscountPadding(progressState)
                if (isFinalUIState) {
                    showDiscountText(getString(StringRes.moneybox_label_profitable)) { showProfitLabel() }
                }
            }
            MoneyboxProgressState.COMPLETED_FULL -> {
                setCoinScale(shrinkScale)
                binding.description.text = getString(StringRes.moneybox_popup_completed_description)
                binding.confirmButton.text = getString(StringRes.moneybox_break_action, price)
                // Only this branch changes the image's top padding; its other sides are kept.
                val padding = ResourceUtils.getDimension(requireContext(), DimenRes.moneybox_popup_img_padding_top).toInt()
                binding.moneyboxImageShimmer.setPadding(
                    binding.moneyboxImageShimmer.paddingLeft,
                    padding,
                    binding.moneyboxImageShimmer.paddingRight,
                    binding.moneyboxImageShimmer.paddingBottom
                )
                binding.moneyboxLabelAccumulated.title.text = getString(StringRes.moneybox_completed_icon_title)
                binding.fullMoneyboxCoin.visibility = View.VISIBLE
                applyDiscountPadding(progressState)
                animateFullCoin()
                // The progress bar hides, then the maximum-benefits text expands, then the
                // discount label appears; each step starts from the previous transition's end
                // callback.
                hideProgressBar { showMaxBenefitsLabel() }
            }
            MoneyboxProgressState.INACTIVE -> {
                // no op
            }
        }
    }

    private fun setCoinScale(scaleFactor: Float) {
        binding.pigHolder.scaleX = scaleFactor
        binding.pigHolder.scaleY = scaleFactor
    }

    private fun hideProgressBar(onEnd: () -> Unit) {
        animateViewHide(binding.moneyboxProgressBar, onEnd)
    }

    private fun showProfitLabel() {
        if (hasView()) {
            showDiscountLabel { }
        }
    }

    private fun showMaxBenefitsLabel() {
        if (hasView()) {
            showDiscountText(getString(StringRes.moneybox_label_maximum_benefits)) {
                showEndLabel()
            }
        }
    }

    private fun showEndLabel() {
        if (hasView()) {
            showDiscountLabel { }
        }
    }

    private fun showDiscountLabel(onEnd: () -> Unit) {
        animateViewVisibility(binding.discountLabel, onEnd)
    }

    private fun showDiscountText(text: String, onEnd: () -> Unit) {
        with(binding.discountTextDescription) {
            this.text = text
            // The current height is passed to the expand transition; for a view that has never
            // been laid out it is 0.
            animateViewVisibilityScale(this, this.height, onEnd)
        }
    }

    private fun animateCoins(
        prevCoins: Int,
        newCoins: Int,
        coinsProgressCheckpoint: Int,
        onEnd: () -> Unit
    ) {
        MoneyboxAnimations.createCoinsAnimator(prevCoins, newCoins) {
            // Each animated value is truncated with toInt, so every frame redraws the label, the
            // bar and the checkpoint mark with a whole number.
            updateCoins(coinsProgressCheckpoint, it.toInt())
        }.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The presenter is told the animation finished before onEnd applies the final
                    // state.
                    presenter.onAnimationFinished()
                    onEnd.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    presenter.onAnimationStarted()
                    super.onAnimationStart(animation)
                }
            })
        }.start()
    }

    private fun animateViewVisibilityScale(popupView: View, height: Int, onEnd: () -> Unit) {
        // beginDelayedTransition must run before the visibility change so that the transition
        // captures it; only popupView is targeted.
        TransitionManager.beginDelayedTransition(binding.root, MoneyboxAnimations.createExpandTransition(height, onEnd).addTarget(popupView))
        popupView.visibility = View.VISIBLE
    }

    // The transition runs inside the progress bar's own layout root
    private fun animateViewHide(popupView: MoneyboxProgressBar, onEnd: () -> Unit) {
        val transition = MoneyboxAnimations.createHideTransition(onEnd).addTarget(popupView)
        TransitionManager.beginDelayedTransition(popupView.vb.root, transition)
        // Setting GONE after the transition starts is what the hide transition animates.
        popupView.visibility = View.GONE
    }

    private  fun animateViewVisibility(popupView: View, onEnd: () -> Unit) {
        TransitionManager.beginDelayedTransition(binding.root, MoneyboxAnimations.createShowTransition(onEnd).addTarget(popupView))
        // The visibility is set after the transition begins, so the change is animated rather than
        // immediate.
        popupView.visibility = View.VISIBLE
    }

}
