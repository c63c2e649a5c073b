/*
 * Shows a collect event dialog in one of three states read from its arguments, and picks the
 * layout, texts and button actions for that state. onCreate parses the state and injects the
 * presenter through a component built with that state and the parent listener. onViewCreated
 * attaches this view to the presenter and calls init, after which the presenter drives the screen
 * through setupUI and the other view methods. Button and checkpoint clicks are forwarded to the
 * presenter, which is detached again in onDestroyView. A checkpoint image click stores the clicked
 * view so the hint shown later can anchor to it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import injection.melritec.CollectEventComponentProvider
import injection.melritec.CollectEventModule

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.checkpoint.CheckpointClickListener
import app.collectevent.res.DimenIds
import app.collectevent.res.Dimens
import app.collectevent.res.Layouts
import app.collectevent.res.Strings
import app.collectevent.res.ViewIds
import app.collectevent.ui.DialogCollectEventBinding
import app.config.Checkpoint
import app.device.ScreenUtils

import collectevent.localization.CollectEventLocalization

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.collectevent.core.EventAssets
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import com.rentania.utils.AppContext
import com.rentania.utils.Rect2
import com.rentania.utils.StringUtils
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils2
import com.rentania.utils.setSingleOnClickListener

import com.squareup.picasso.Picasso

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import java.io.File

import javax.inject.Inject

/**
 * Collect event popup dialog.
 *
 * Shows one of the [CollectEventState] screens:
 * - [CollectEventState.Begin] — event start screen.
 * - [CollectEventState.InProgress] — progress screen with checkpoints.
 * - [CollectEventState.End] — event finish screen.
 *
 * Delegates user actions to [CollectEventPresenter], applies skin backgrounds and localized texts,
 * and handles clicks on checkpoints, boosts and the main button.
 */
class CollectEventDialog : BaseDialogFragment(), CollectEventView {
    /** ViewBinding for dialog UI. */
    lateinit var vb: DialogCollectEventBinding

    /**
     * Filled by component.inject in onCreate, so nothing may use it before onCreate finishes;
     * onViewCreated relies on that ordering.
     */
    @Inject
    lateinit var presenter: CollectEventPresenter

    /** Last clicked checkpoint image view, used as anchor for the checkpoint hint. */
    private var checkpointView: View? = null

    /** Current popup state (Begin / InProgress / End). */
    private var popupState: CollectEventState = CollectEventState.Begin

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // The binding kept in vb is read by every other view method, so they may only run after
        // this call.
        vb = DialogCollectEventBinding.inflate(inflater)
        return vb.root
    }

    override fun isFullScreen(): Boolean = false

    /**
     * Reads the popup state from the arguments and injects this dialog through a collect event
     * component created with the lifecycle scope, the state and the parent listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold the state under POPUP_STATE, as createBundle writes it; a
        // missing value throws here, and a name that matches no constant makes valueOf throw.
        val state = arguments?.getString(POPUP_STATE)!!
        popupState = CollectEventState.valueOf(state)
        // The dialog must be shown as a child of a fragment that implements CollectEventListener,
        // otherwise this cast throws.
        val listener = parentFragment as CollectEventListener
        val component = (requireContext().applicationContext as CollectEventComponentProvider)
            .createCollectEventComponent(CollectEventModule(lifecycleScope, popupState, listener))
        component.inject(this)
        // Begin should not be cancelable
        isCancelable = popupState != CollectEventState.Begin
    }

    /**
     * Builds the points hint text with the currency image placed before the number of points left.
     */
    private fun buildPointsHintText(userPoints: Int, candy: File): CharSequence {
        // The points are formatted into the localized hint, then the first occurrence of that
        // number in the result is taken as the place for the currency image.
        val text = String.format(getString(StringResourceIds.collect_event_hint), userPoints.toString())
        val valuePosition = text.indexOf(userPoints.toString())
        // The space added at valuePosition gives the ImageSpan below one character to cover, so
        // the image is drawn at that spot and the number follows it.
        val resultText = StringUtils.addChar(text, ' ', valuePosition)
        val spannableString = SpannableString(resultText)
        // If the file cannot be turned into a drawable, the text is returned with the space but no
        // image; the image is always sized to 32 by 32 pixels whatever the text size.
        Drawable.createFromPath(candy.absolutePath)?.let {
            it.setBounds(0, 0, 32, 32)
            spannableString.setSpan(
                ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE),
                valuePosition,
                valuePosition + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /** Computes the checkpoint rect relative to the main frame, scaled by the progress bar scale. */
    private fun calculateCheckpointRect(checkpointImageView: View): Rect2 {
        // Both views are measured in window coordinates, so subtracting the main frame's position
        // gives the checkpoint's offset inside the frame; a checkpoint at (300, 500) in a frame at
        // (100, 200) yields left 200 and top 300.
        val location = IntArray(2)
        checkpointImageView.getLocationInWindow(location)
        val PopupLocation = IntArray(2)
        vb.mainFrame.getLocationInWindow(PopupLocation)

        // The size is multiplied by the progress bar's scale because the checkpoint is drawn
        // inside that scaled bar; a width of 80 with scaleX 0.75 gives 60, truncated by toInt.
        val checkpointWidth =
            checkpointImageView.width * vb.progressBar.scaleX
        val checkpointHeight =
            checkpointImageView.height * vb.progressBar.scaleY

        return Rect2(
            location[0] - PopupLocation[0],
            location[1] - PopupLocation[1],
            checkpointWidth.toInt(),
            checkpointHeight.toInt(),
        )
    }

    /** Adjusts boost indicator text sizes based on the boost value. */
    private fun applyBoostIndicatorSize(boostValue: Int) {
        val boostValueTextSize: Int
        val boostSignSize: Int

        // Longer numbers get smaller text: 7 uses the large sizes, 42 medium and 350 small, while
        // 0, negatives and 1000 or more fall back to medium.
        when {
            boostValue in 1..9 -> {
                boostValueTextSize = DimenIds.collect_event_dialog_boost_indicator_value_large
                boostSignSize = DimenIds.collect_event_dialog_boost_indicator_sign_large
            }
            boostValue in 10..99 -> {
                boostValueTextSize = DimenIds.collect_event_dialog_boost_indicator_value_medium
                boostSignSize = DimenIds.collect_event_dialog_boost_indicator_sign_medium
            }
            boostValue in 100..999 -> {
                boostValueTextSize = DimenIds.collect_event_dialog_boost_indicator_value_small
                boostSignSize = DimenIds.collect_event_dialog_boost_indicator_sign_small
            }
            else -> {
                boostValueTextSize = DimenIds.collect_event_dialog_boost_indicator_value_medium
                boostSignSize = DimenIds.collect_event_dialog_boost_indicator_sign_medium
            }
        }

        // boostIndicator is nullable, so when the layout lacks it nothing is resized.
        vb.buttons.boostIndicator?.apply {
            // The dimension is resolved to pixels and applied with COMPLEX_UNIT_PX so it is not
            // scaled a second time.
            boostSign.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppContext.getInstance().getDimension(context, boostSignSize).toFloat()
            )
            boostIndicatorValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppContext.getInstance().getDimension(context, boostValueTextSize).toFloat()
            )
        }
    }

    override fun showCheckpointImageHint(checkpointViewRect: Rect2, checkpointNum: Int, checkpointImage: File) {
        // checkpointView is set only by a checkpoint image click, just before that click reaches
        // the presenter, so this must only be reached after such a click or the non-null assertion
        // throws.
        CheckpointHintDialog(requireFragmentActivity(), checkpointImage, vb.darkFrame, vb.collectEventCheckpointHintAnchor, checkpointViewRect, checkpointView!!).show()
    }

    override fun getDialogName(): String {
        // These names identify the dialog in the close analytics sent by
        // sendDialogClosedAnalytics.
        return when (popupState) {
            CollectEventState.Begin -> "EventStart"
            CollectEventState.InProgress -> "EventDialogFromButton"
            CollectEventState.End -> "EventFinish"
        }
    }

    /**
     * Appending the state gives each state its own tag, so dialogs for different states are told
     * apart.
     */
    override fun getFragmentTag(): String = BaseDialogFragment.getFragmentTag(CollectEventDialog::class.java) + popupState.toString()

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching once the view is destroyed stops the presenter from updating views that are
        // gone.
        presenter.detachView()
    }

    private fun hideProgressViews() {
        // Hides the main timer views; InProgress shows its own timer block instead, and End shows
        // no timer.
        vb.run {
            timerBg.visibility = View.GONE
            timerClock.visibility = View.GONE
            timer.visibility = View.GONE
            bottomTimerDescription.visibility = View.GONE
        }
    }

    override fun setStartButtonProgressVisibility(isVisible: Boolean) {
        // While the progress bar shows, the button is disabled and its text cleared so it cannot
        // be pressed again; hiding the bar re-enables it with the begin label.
        if (isVisible) {
            vb.buttons.mainButton.isEnabled = false
            vb.buttons.mainButton.text = null
            vb.buttons.mainButtonProgressbar.visibility = View.VISIBLE
        } else {
            vb.buttons.mainButton.isEnabled = true
            vb.buttons.mainButton.text = getString(StringResourceIds.begin)
            vb.buttons.mainButtonProgressbar.visibility = View.GONE
        }
    }

    override fun setCloseButtonEnabled(isEnabled: Boolean) {
        vb.close.isEnabled = isEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before init so callbacks made during init can reach it; the flag is
        // true only on a fresh creation, not when saved state is restored.
        presenter.attachView(this)
        presenter.init(savedInstanceState == null)
        vb.close.setSingleOnClickListener { presenter.onClickButtonClose() }
        vb.buttons.accelerate.setOnClickListener { presenter.openBoosts() }
    }

    override fun setupUI(
        skin: EventAssets,
        localization: CollectEventLocalization,
        finishTime: Long,
        checkpointsInfo: List<Checkpoint>,
        pointsCount: Int,
        nextCheckpoint: Int,
        progress: Int,
        popupState: CollectEventState,
        descriptionTextColor: String,
        boostValue: Int,
        needShowAccelerateBtn: Boolean
    ) {
        // The popupState parameter shadows the field, and the when below switches on the value the
        // presenter passes in.
        vb.buttons.mainButtonShimmer.startShimmerAnimation()
        vb.title.text = localization.title.name

        when (popupState) {
            CollectEventState.Begin -> {
                // Begin counts down in the main timer, applies the start background and text
                // color, and hides the boost indicator.
                vb.timer.startWithTimeLeft(finishTime)
                applySkinAndColors(skin, descriptionTextColor)
                vb.description.text = localization.hello.name
                vb.buttons.mainButton.setOnClickListener {
                    presenter.clickButtonStart()
                }
                vb.buttons.boostIndicator?.root?.visibility = View.GONE
            }

            CollectEventState.InProgress -> {
                // InProgress uses the separate progress timer and hides the main timer views.
                vb.timerProgress.startWithTimeLeft(finishTime)
                Picasso.get().load(skin.popupInPorgressInfoBackground).into(vb.mainBackground)
                hideProgressViews()
                vb.timerBlockProgress.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the description's space in the layout.
                vb.description.visibility = View.INVISIBLE
                vb.buttons.mainButton.text = AppContext.getInstance().getString(StringResourceIds.play)
                vb.bottomProgressDescription.text = localization.task.name
                // The pivot is set on pre-draw because width and height are still zero before
                // layout; a bottom-center pivot keeps the scaled bar anchored to its bottom edge.
                ViewUtils2.runOnPreDraw(vb.progressBar) {
                    vb.progressBar.pivotX = vb.progressBar.width / 2f
                    vb.progressBar.pivotY = vb.progressBar.height.toFloat()
                }
                if (ScreenUtils.isPhone()) {
                    OverScrollDecoratorHelper.setUpOverScroll(vb.progressBarFrame)
                }
                vb.progressBar.initView(skin, checkpointsInfo, pointsCount, nextCheckpoint, progress)

                // Each handler briefly disables the clicked view so repeated taps are ignored,
                // then forwards the checkpoint number to the presenter.
                vb.progressBar.clickListener = (object : CheckpointClickListener {
                    override fun onCheckpointImageClick(checkpointImageView: View, checkpointNum: Int) {
                        ViewUtils2.temporarilyDisableButton(checkpointImageView)
                        // Stored before the presenter call so showCheckpointImageHint can anchor
                        // the hint to this view.
                        checkpointView = checkpointImageView
                        val checkpointViewRect = calculateCheckpointRect(checkpointImageView)
                        presenter.onCheckpointImageClick(checkpointNum, checkpointViewRect)
                    }

                    override fun onCheckpointBoxClick(view: View, checkpointNum: Int) {
                        ViewUtils2.temporarilyDisableButton(view)
                        presenter.onCheckpointBoxClick(checkpointNum)
                    }

                    override fun onBlockedCheckpointImageClick(view: View, checkpointNum: Int) {
                        ViewUtils2.temporarilyDisableButton(view)
                        presenter.onBlockedCheckpointImageClick(checkpointNum)
                    }
                })

                vb.buttons.mainButton.setOnClickListener {
                    // The action is marked accepted before the presenter handles the button.
                    setActionAccepted(true)
                    presenter.onClickButtonOk()
                }
                val params = (vb.headerAnchor.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.verticalBias = AppContext.getInstance().getFloat(context, Dimens.collect_event_main_top_bias_progress)
                }
                // The modified params are reassigned so the new vertical bias takes effect in
                // layout.
                vb.headerAnchor.layoutParams = params

                // Only boosts of 2 or more show the indicator; 0 or 1 hide it.
                if (boostValue >= 2) {
                    vb.buttons.boostIndicator?.apply {
                        root.visibility = View.VISIBLE
                        applyBoostIndicatorSize(boostValue)
                        boostIndicatorValue.text = "$boostValue"
                    }
                } else {
                    vb.buttons.boostIndicator?.root?.visibility = View.GONE
                }

                // When the button is not needed, the accelerate shimmer's visibility is left as it
                // is.
                if (needShowAccelerateBtn) {
                    vb.buttons.accelerateShimmer
                        .apply {
                            visibility = View.VISIBLE
                            startShimmerAnimation()
                        }
                }
            }

            CollectEventState.End -> {
                // End shares the start background, shows the goodbye text and the finished label,
                // and hides the progress views.
                applySkinAndColors(skin, descriptionTextColor)
                vb.description.text = localization.goodbye.name
                hideProgressViews()
                vb.bottomProgressDescription.visibility = View.GONE
                vb.buttons.mainButton.text = AppContext.getInstance().getString(StringResourceIds.candy_info_button_finished)
                vb.buttons.mainButton.setOnClickListener {
                    presenter.onClickButtonBye()
                }
                vb.buttons.boostIndicator?.root?.visibility = View.GONE
            }
        }
    }

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        // Uses the name of the current state, so the event matches the screen being closed.
        presenter.sendDialogCloseEvent(getDialogName(), isContinued)
    }

    /** Applies the start background of the skin, hides the progress bar and sets the description text color. */
    private fun applySkinAndColors(skin: EventAssets, descriptionTextColor: String) {
        // Shared by Begin and End, which show no checkpoints, so the progress bar frame is made
        // invisible.
        Picasso.get().load(skin.popupStartInfoBackground)
            .into(vb.mainBackground)
        vb.progressBarFrame.visibility = View.INVISIBLE

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        vb.description.setTextColor(Color.parseColor(descriptionTextColor))
    }

    override fun showPointsHint(pointsLeft: Int, currencyImg: File) {
        // Inflated without a parent because the popup window becomes its container.
        val view = LayoutInflater.from(requireContext()).inflate(Layouts.collect_event_hint, null)
        val titleText = buildPointsHintText(pointsLeft, currencyImg)
        view.findViewById<TextView>(ViewIds.collect_event_hint_title).setText(titleText)

        val popupWindow = BasePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            animationStyle = Strings.collect_event_hint
            autoDismiss()
        }

        // Tapping the hint dismisses it
        view.setOnTouchListener { _, _ ->
            popupWindow.dismiss()
            // Returning true consumes the touch so it goes no further.
            true
        }

        // The hint appears below the hint anchor view.
        popupWindow.showAsDropDown(vb.collectEventHintAnchor)
    }

    override fun showError() {
        Toaster.shortToast.show(requireContext(), StringResourceIds.common_error_message)
    }

    companion object {
        private const val POPUP_STATE = "popup_state"
        /**
         * Stores the enum constant's name, which valueOf in onCreate parses back into the state.
         */
        fun createBundle(state: CollectEventState): Bundle =
            Bundle().apply {
                putString(POPUP_STATE, state.toString())
            }
    }
}
