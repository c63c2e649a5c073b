/*
 * Shows the moneybox offer dialog. The presenter drives it through initProgress and updateContent,
 * and updateContent either binds the final state at once or binds the previous state, counts the
 * coins up and then binds the new one. bindProgressState sets texts, pig scale, padding and
 * visibility for each MoneyboxProgressState. The completed states chain transitions (hide the bar,
 * show the discount text, show the discount label) through end callbacks that each re-check
 * hasView(). The presenter is attached in onActivityCreated and detached in onDestroyView, and the
 * buttons close the dialog after notifying it.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.getResDimen
import javax.inject.Inject
import moneybox2.MoneyboxLevelInfo
import moneybox2.MoneyboxProgressState
import app.di.moneybox.MoneyboxModule
import app.di.moneybox.MoneyboxComponentFactory
import app.moneybox.res.MoneyboxDimens
import viewbinding.DialogOfferMoneyboxBinding
import viewbinding.MoneyboxPopupTopBinding

class MoneyboxPopup : BaseDialogFragment(), MoneyboxView {

    /**
     * Pig-holder scale used by the STARTED, COMPLETED_PART and COMPLETED_FULL states: 0.85 draws
     * it at 85% of its laid-out size.
     */
    private val shrinkScale = .85f

    @Inject
    lateinit var presenter: MoneyboxPresenter
    /**
     * Latest animator started by animateCoins, kept so onDestroyView can cancel a count still in
     * progress.
     */
    private var coinsAnimator: Animator? = null
    /**
     * Both bindings are lateinit and are set only in getContentView, so reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogOfferMoneyboxBinding
    private lateinit var topViewBinding: MoneyboxPopupTopBinding

    override fun getDialogName() = "MoneyBox"

    /**
     * Injection happens here so the presenter exists before onActivityCreated attaches the view.
     * The application context must implement MoneyboxComponentFactory, or the cast
     * throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as MoneyboxComponentFactory)
            .createMoneyboxModuleComponent(MoneyboxModule(lifecycleScope))
            .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // From here on the presenter can call back into the MoneyboxView methods below.
        presenter.attachView(this)

        binding.confirmButton.setOnClickListener {
            // The accepted flag is set before the presenter is told and before close(), so
            // anything close() triggers already sees it.
            setActionAccepted(true)

            presenter.onConfirmClicked()
            close()
        }

        // The close button comes from the top layout, which is bound over the same root as the
        // main binding.
        topViewBinding.closeBtn.setOnClickListener {
            presenter.onCloseClicked()
            close()
        }
    }

    /**
     * Cancels the coin count, stops the shimmers that updateContent starts, and detaches so the
     * presenter stops calling into a destroyed view.
     */
    override fun onDestroyView() {
        // Android runs onAnimationCancel and then onAnimationEnd on cancel, so the presenter still
        // gets onStoppedProgressAnimation while the pending endAction is skipped.
        coinsAnimator?.cancel()
        coinsAnimator = null
        super.onDestroyView()

        binding.moneyboxImgShimmer.stopShimmerAnimation()
        binding.confirmButtonShimmer.stopShimmerAnimation()

        presenter.detachView()
    }

    /**
     * Counts from prevCoins to newCoins and redraws the progress on each step. A cancelled count
     * skips endAction, and callers still check hasView() in case it ends after the view is gone.
     */
    private fun animateCoins(
        prevCoins: Int,
        newCoins: Int,
        coinsProgressCheckpoint: Int,
        endAction: () -> Unit
    ) {
        // The factory feeds intermediate coin values to the callback, and each one repaints the
        // label and bar against the same checkpoint.
        val animator = AnimatorFactory.getAccumulatedCoinsProgressAnimator(
            prevCoins,
            newCoins
        ) { coins -> updateCoinsProgress(coins, coinsProgressCheckpoint) }

        animator.addListener(object : AnimatorListenerAdapter() {
            // Belongs to this run only; onAnimationEnd also fires after a cancel, and this flag
            // tells the two endings apart.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationStart(animation: Animator) {
                // Paired with onStoppedProgressAnimation in onAnimationEnd, so the presenter sees
                // a start and a stop for every run, cancelled or not.
                presenter.onStartedProgressAnimation()
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                presenter.onStoppedProgressAnimation()
                if (!cancelled) {
                    endAction()
                }
            }

        })

        coinsAnimator = animator
        animator.start()
    }

    /**
     * Repaints the accumulated label and the bar for one coin value. With checkpoint 500, the mark
     * gets true at 500 coins and false at 501.
     */
    private fun updateCoinsProgress(coins: Int, coinsProgressCheckpoint: Int) {
        val labelAccumulated = binding.moneyboxLabelAccumulated
        labelAccumulated.labelValue.text = coins.toString()

        val progressBar = binding.moneyboxProgressBar
        progressBar.updateProgress(coins)

        val isWithinCheckpoint = coins <= coinsProgressCheckpoint
        progressBar.showCheckpointMark(isWithinCheckpoint, coinsProgressCheckpoint)
    }

    /**
     * isFinalUiState is false when the previous state is shown before a coin count, so
     * COMPLETED_PART then skips its discount reveal. COMPLETED_FULL starts its animations whatever
     * the flag is.
     */
    private fun bindProgressState(
        progressState: MoneyboxProgressState,
        price: String,
        isFinalUiState: Boolean,
        levelInfo: MoneyboxLevelInfo
    ) {
        when (progressState) {
            // An inactive moneybox leaves the layout as inflated.
            MoneyboxProgressState.INACTIVE -> {
            }
            // STARTED is the only state that hides both discount views, and its description shows
            // levelInfo.checkpoint while COMPLETED_PART shows levelInfo.full.
            MoneyboxProgressState.STARTED -> {
                applyPigScale(shrinkScale)
                binding.description.text =
                    getString(StringResourceIds.moneybox_popup_invitation_description_template, levelInfo.checkpoint)
                binding.confirmButton.text =
                    getString(StringResourceIds.clear)
                binding.discountTextDescription.visibility = View.GONE
                binding.discountLabel.visibility = View.GONE
                binding.moneyboxProgressBar.visibility = View.VISIBLE
                binding.fullMoneyboxCoin.visibility = View.GONE
                binding.moneyboxLabelAccumulated.labelDesc.text =
                    getString(StringResourceIds.moneybox_label_accumulate_coins)
            }
            MoneyboxProgressState.COMPLETED_PART -> {
                applyPigScale(shrinkScale)
                binding.description.text =
                    getString(
                        StringResourceIds.moneybox_popup_checkpoint_description_template,
                        levelInfo.full
                    )
                binding.confirmButton.text =
                    getString(StringResourceIds.moneybox_break_action, price)
                binding.moneyboxProgressBar.visibility = View.VISIBLE
                binding.moneyboxLabelAccumulated.labelDesc.text =
                    getString(StringResourceIds.moneybox_label_accumulate_coins)
                binding.fullMoneyboxCoin.visibility = View.GONE
                applyProgressPadding(progressState)

                // The label appears only after the text transition has ended and the view still
                // exists.
                if (isFinalUiState) {
                    showDiscountText(getString(StringResourceIds.moneybox_label_profitable)) {
                        if (hasView()) {
                            showDiscountLabel { }
                        }
                    }
                }
            }
            MoneyboxProgressState.COMPLETED_FULL -> {
                applyPigScale(shrinkScale)
                binding.description.text =
                    getString(StringResourceIds.moneybox_popup_completed_description)
                binding.confirmButton.text =
                    getString(StringResourceIds.moneybox_break_action, price)
                // Adds the extra top padding on the image shimmer and keeps its left, right and
                // bottom padding.
                val paddingTop =
                    requireContext().getResDimen(MoneyboxDimens.moneybox_popup_img_padding_top)
                        .toInt()
                binding.moneyboxImgShimmer.setPadding(
                    binding.moneyboxImgShimmer.paddingLeft,
                    paddingTop,
                    binding.moneyboxImgShimmer.paddingRight,
                    binding.moneyboxImgShimmer.paddingBottom
                )
                binding.moneyboxLabelAccumulated.labelDesc.text =
                    getString(StringResourceIds.moneybox_completed_icon_title)
                binding.fullMoneyboxCoin.visibility = View.VISIBLE
                applyProgressPadding(progressState)
                // The pig animation runs on its own, while the bar hide, text reveal and label
                // reveal run one after another through their end callbacks.
                startPigSizeAnimation()
                hideProgressBar {
                    if (hasView()) {
                        showDiscountText(getString(StringResourceIds.moneybox_label_maximum_benefits)) {
                            if (hasView()) {
                                showDiscountLabel { }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun applyPigScale(scaleFactor: Float) {
        binding.pigHolder.scaleX = scaleFactor
        binding.pigHolder.scaleY = scaleFactor
    }

    /**
     * Gives the discount text equal left and right padding: the small size for COMPLETED_FULL and
     * the large size for every other state. The COMPLETED_PART branch assigns the same large value
     * again.
     */
    private fun applyProgressPadding(progressState: MoneyboxProgressState) {
        var paddingLeftRight =
            requireContext().getResDimen(MoneyboxDimens.moneybox_popup_discount_text_padding_large)
                .toInt()

        when (progressState) {
            MoneyboxProgressState.COMPLETED_FULL ->
                paddingLeftRight =
                    requireContext().getResDimen(MoneyboxDimens.moneybox_popup_discount_text_padding_small)
                        .toInt()
            MoneyboxProgressState.COMPLETED_PART ->
                paddingLeftRight =
                    requireContext().getResDimen(MoneyboxDimens.moneybox_popup_discount_text_padding_large)
                        .toInt()
            else -> Unit
        }

        binding.discountTextDescription.setPadding(
            paddingLeftRight,
            binding.discountTextDescription.paddingTop,
            paddingLeftRight,
            binding.discountTextDescription.paddingBottom
        )
    }

    private fun startPigSizeAnimation() {
        AnimatorFactory.getUpdatePigSizeAnimator(binding.pigHolder).start()
    }

    /**
     * beginDelayedTransition is called before the visibility change so that the change gets
     * animated, and endAction runs when the factory's transition ends.
     */
    private fun hideProgressBar(endAction: () -> Unit) {
        val progressBar = binding.moneyboxProgressBar
        val transitionSet = AnimatorFactory
            .getHideProgressBarTransition(endAction)
            .addTarget(progressBar)
        // the transition runs in the progress bar's own layout root
        TransitionManager.beginDelayedTransition(progressBar.getVb().root, transitionSet)
        progressBar.visibility = View.GONE
    }

    /**
     * textView.height is read at this call, before the view is made visible, and it is passed to
     * the factory to build the reveal.
     */
    private fun showDiscountText(text: String, endAction: () -> Unit) {
        val textView = binding.discountTextDescription
        textView.text = text
        val transitionSet = AnimatorFactory
            .getShowDiscountTextDescriptionTransition(textView.height, endAction)
            .addTarget(textView)
        // This transition is scoped to the dialog root, while hideProgressBar uses the progress
        // bar's own root.
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)
        textView.visibility = View.VISIBLE
    }

    /**
     * Same pattern as showDiscountText: the transition starts first, the view then becomes
     * visible, and endAction runs when the transition ends.
     */
    private fun showDiscountLabel(endAction: () -> Unit) {
        val view = binding.discountLabel
        val transitionSet = AnimatorFactory
            .getShowDiscountLabelTransition(endAction)
            .addTarget(view)
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)
        view.visibility = View.VISIBLE
    }

    override fun updateContent(
        prevProgressState: MoneyboxProgressState,
        progressState: MoneyboxProgressState,
        prevCoins: Int,
        newCoins: Int,
        price: String,
        levelInfo: MoneyboxLevelInfo
    ) {
        val coinsProgressCheckpoint = levelInfo.checkpoint
        // With equal counts there is nothing to animate, so the bar and the final state are bound
        // at once. For 300 to 450, the previous state is shown, the count runs from 300 to 450,
        // and then the new state is bound as final.
        if (prevCoins == newCoins) {
            updateCoinsProgress(newCoins, levelInfo.checkpoint)
            bindProgressState(progressState, price, isFinalUiState = true, levelInfo = levelInfo)
        } else {
            bindProgressState(
                progressState = prevProgressState,
                price = price,
                isFinalUiState = false,
                levelInfo = levelInfo
            )
            animateCoins(prevCoins, newCoins, coinsProgressCheckpoint) {
                if (hasView()) {
                    bindProgressState(
                        progressState = progressState,
                        price = price,
                        isFinalUiState = true,
                        levelInfo = levelInfo
                    )
                }
            }
        }
        // Both shimmers start right away in either branch, not after the count, and onDestroyView
        // stops them.
        binding.moneyboxImgShimmer.startShimmerAnimation()
        binding.confirmButtonShimmer.startShimmerAnimation()
    }

    /**
     * Passes the range and item list to the custom progress bar unchanged.
     */
    override fun initProgress(min: Int, max: Int, items: List<Int>) {
        binding.moneyboxProgressBar.init(min, max, items)
    }

    /**
     * Lets the presenter close the dialog without the accepted flag that the confirm button sets.
     */
    override fun exit() {
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Inflated without the container. MoneyboxPopupTopBinding.bind throws if the root lacks
        // the top bar's required views.
        binding = DialogOfferMoneyboxBinding.inflate(inflater)
        topViewBinding = MoneyboxPopupTopBinding.bind(binding.root)
        return binding.root
    }

    override fun isFullScreen() = false
}
