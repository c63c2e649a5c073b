/*
 * Shows the collect-event dialog in one of three states, Begin, InProgress or End, read from the
 * POPUP_STATE argument. onCreate restores that state and injects the presenter through a module
 * built from this view, the state and the parent fragment if it is a HomePopupQueueHolder.
 * onViewCreated attaches this view to the presenter and starts it; the presenter then calls back
 * setupUI, showPointsHint, showCheckpointImageHint or showError. A checkpoint-image click stores
 * the clicked view and sends its bounds to the presenter, and the later hint call relies on that
 * stored view. Arguments must come from createArgs, because onCreate requires the state string.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import core.app.di.AppComponentProvider
import core.app.di.modules.CollectEventModule

import com.rentania.mpuzzle.android.databinding.DialogCollectEventBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.HomePopupQueueHolder
import com.rentania.mpuzzle.android.data.collect.event.checkpoint.CheckpointInfo
import com.rentania.mpuzzle.android.widget.collectevent.CheckpointClickListener
import com.rentania.mpuzzle.android.events.skin.CollectEventSkin
import com.rentania.mpuzzle.android.events.Localization
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.ViewBounds
import com.rentania.utils.AppContext
import com.rentania.utils.TextUtils2
import com.rentania.utils.ViewUtils4
import com.rentania.utils.display.DeviceUtils
import com.rentania.utils.display.DeviceUtils2
import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class CollectEventDialogFragment : BaseDialogFragment(), CollectEventView {

    /**
     * Starts as Begin and is replaced in onCreate; it selects the dialog name and the fragment tag
     * suffix.
     */
    private var currentEventState = CollectEventAction.Begin

    lateinit var vb: DialogCollectEventBinding
    /**
     * Set only in onCheckpointImageClick and read with !! in showCheckpointImageHint, so that hint
     * must follow an image click.
     */
    private var clickedCheckpointImage: View? = null

    @Inject
    lateinit var presenter: CollectEventPresenter

    /**
     * Window coordinates minus mainFrame's window coordinates give a position relative to
     * mainFrame. The size is multiplied by progressBar's scale because checkpoints sit inside the
     * scaled bar. For example, a checkpoint at (300, 500), mainFrame at (20, 100), a size of 80x60
     * and a scale of 0.75 give ViewBounds(280, 400, 60, 45).
     */
    private fun calcCheckpointViewRect(view: View): ViewBounds {
        val checkpointPos = IntArray(2)
        view.getLocationInWindow(checkpointPos)

        val rootPos = IntArray(2)
        vb.mainFrame.getLocationInWindow(rootPos)

        val scaleX = vb.progressBar.scaleX
        val width = (view.width * scaleX).toInt()

        val scaleY = vb.progressBar.scaleY
        val height = (view.height * scaleY).toInt()

        return ViewBounds(
            checkpointPos[0] - rootPos[0],
            checkpointPos[1] - rootPos[1],
            width,
            height
        )
    }

    private fun createText(points: Int, currencyImg: File): CharSequence {
        val format = getString(R.string.collect_event_hint)
        val text = String.format(format, points)

        // A space is inserted before the number; the currency icon is drawn over it
        val digitPos = text.indexOf(points.toString())
        val text2 = TextUtils2.insertAt(text, ' ', digitPos)
        val span: Spannable = SpannableString(text2)

        // If the file cannot be decoded the drawable is null, and the text keeps a plain space
        // with no icon.
        val drawable = Drawable.createFromPath(currencyImg.absolutePath)
        if (drawable != null) {
            // The icon is a fixed 32x32 pixels, whatever the text size.
            drawable.setBounds(0, 0, 32, 32)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            // The span covers one character at digitPos, the inserted space.
            span.setSpan(imageSpan, digitPos, digitPos + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return span
    }

    /**
     * Used by the InProgress and End branches, which show no Begin-style timer block.
     */
    private fun hideTimer() {
        vb.timerBg.visibility = View.GONE
        vb.timerClock.visibility = View.GONE
        vb.timer.visibility = View.GONE
        vb.bottomTimerDescription.visibility = View.GONE
    }

    /**
     * Shared by Begin and End. INVISIBLE keeps the progress frame's layout space, and parseColor
     * throws on a color string it cannot parse.
     */
    private fun setupNonProgressView(skin: CollectEventSkin, descriptionTextColor: String) {
        Picasso.get().load(skin.mainFrameImage()).into(vb.mainFrame)
        vb.progressBarFrame.visibility = View.INVISIBLE
        vb.description.setTextColor(Color.parseColor(descriptionTextColor))
        vb.buttons.mainButton.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun getContentView(inflater: LayoutInflater, root: ViewGroup?): View {
        vb = DialogCollectEventBinding.inflate(inflater)
        return vb.root
    }

    /**
     * Passed to presenter.onDialogClosed through sendDialogClosedEvent, so analytics distinguish
     * the three states.
     */
    override fun getDialogName(): String {
        return when (currentEventState) {
            CollectEventAction.Begin -> "EventStart"
            CollectEventAction.InProgress -> "EventDialogFromButton"
            CollectEventAction.End -> "EventFinish"
        }
    }

    /**
     * Appending the state gives each state its own tag.
     */
    override fun getFragmentTag(): String = BaseDialogFragment.getFragmentTag(
        CollectEventDialogFragment::class.java
    ) + currentEventState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if arguments or the key are missing. createArgs stores state.toString(), which
        // valueOf reads back when it matches a constant name.
        val state = arguments?.getString(POPUP_STATE)!!
        currentEventState = CollectEventAction.valueOf(state)

        // Injection happens here so the presenter exists before onViewCreated uses it.
        AppComponentProvider.getInstance().getAppComponent().plus(
            CollectEventModule(
                this, currentEventState,
                (parentFragment as? HomePopupQueueHolder)
            )
        ).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter does not call into a destroyed
        // view.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // true only on first creation, not when the view is restored from saved state.
        presenter.start(savedInstanceState == null)

        vb.close.setOnClickListener { presenter.onCloseClicked() }
        vb.buttons.accelerate.setOnClickListener { presenter.onAccelerateClicked() }
    }

    override fun sendDialogClosedEvent(byUser: Boolean) {
        presenter.onDialogClosed(dialogName, byUser)
    }

    override fun setupUI(
        skin: CollectEventSkin, localization: Localization, timeLeft: Long,
        checkpointsInfo: List<CheckpointInfo>, progress: Int, focusIndex: Int, extra: Int,
        popupState: CollectEventAction, descriptionTextColor: String
    ) {
        vb.buttonShimmer.showShimmer(false)
        vb.title.text = localization.title().text()
        // Branches on the popupState argument, not on currentEventState.
        when (popupState) {
            CollectEventAction.Begin -> {
                vb.timer.startWithTimeLeft(timeLeft)
                setupNonProgressView(skin, descriptionTextColor)
                vb.description.text = localization.startDescription().text()
                vb.buttons.mainButton.setOnClickListener { presenter.onCloseClicked() }
                // With close hidden, the main button is the only way out in Begin.
                vb.close.visibility = View.GONE
            }
            CollectEventAction.InProgress -> {
                vb.timerProgress.startWithTimeLeft(timeLeft)
                Picasso.get().load(skin.backgroundImage()).into(vb.mainBackground)
                hideTimer()
                vb.timerBlockProgress.visibility = View.VISIBLE
                vb.description.visibility = View.INVISIBLE
                vb.buttons.mainButton.text = AppContext.getInstance().getString(R.string.play)
                vb.bottomProgressDescription.text = localization.progressDescription().text()
                // Runs after layout, when the bar's width and height are known. The pivot at
                // bottom center makes scaling shrink toward the bottom edge.
                ViewUtils4.whenGlobalLayout(vb.progressBar) {
                    val scale = 0.5F
                    vb.progressBar.pivotX = vb.progressBar.width * scale
                    vb.progressBar.pivotY = vb.progressBar.height.toFloat()
                    val p = vb.progressBar.getCheckpointView(focusIndex)
                    if (p != null && DeviceUtils2.isPortrait(mActivity)) {
                        // Scroll the focused checkpoint to the center of the main frame
                        val pX =
                            (p.x + p.width * scale) * vb.progressBar.scaleX - vb.mainFrame.width * scale
                        // The three values scroll from 0 to the frame width and then back to pX,
                        // which shows the whole track before settling on the focused checkpoint.
                        val animator = ObjectAnimator.ofInt(
                            vb.progressBarFrame, "scrollX",
                            0, vb.progressBarFrame.width, pX.toInt()
                        )
                        animator.duration = AUTO_SCROLL_DURATION
                        animator.startDelay = AUTO_SCROLL_DELAY
                        animator.interpolator = LinearInterpolator()
                        animator.start()
                    }
                }

                // The overscroll effect is added only where DeviceUtils reports support.
                if (DeviceUtils.supportsOverScroll()) {
                    OverScrollDecoratorHelper.setUpOverScroll(vb.progressBarFrame)
                }

                vb.progressBar.setup(skin, checkpointsInfo, progress, focusIndex, extra)
                // All three click kinds animate the view and then delegate; only the image click
                // also records the view and its bounds.
                vb.progressBar.setClickListener(object : CheckpointClickListener {
                    override fun onCheckpointClick(v: View, checkpointIndex: Int) {
                        ViewUtils4.animateClick(v)
                        presenter.onCheckpointClicked(checkpointIndex)
                    }

                    override fun onPointsClick(v: View, checkpointIndex: Int) {
                        ViewUtils4.animateClick(v)
                        presenter.onPointsClicked(checkpointIndex)
                    }

                    override fun onCheckpointImageClick(v: View, checkpointIndex: Int) {
                        ViewUtils4.animateClick(v)
                        clickedCheckpointImage = v
                        val rect = calcCheckpointViewRect(v)
                        presenter.onCheckpointImageClicked(checkpointIndex, rect)
                    }
                })

                vb.buttons.mainButton.setOnClickListener {
                    // Marks the action accepted before the presenter handles play.
                    setActionAccepted(true)
                    presenter.onPlayClicked()
                }
                vb.buttons.accelerate.visibility = View.VISIBLE
                val params = vb.headerAnchor.layoutParams as ConstraintLayout.LayoutParams
                // Reads the bias from a resource through AppContext.getFloat. Reassigning the
                // layout params below is what applies it.
                params.verticalBias = AppContext.getInstance().getFloat(
                    context,
                    R.integer.collect_event_main_top_bias_progress
                )
                vb.headerAnchor.layoutParams = params
            }
            CollectEventAction.End -> {
                setupNonProgressView(skin, descriptionTextColor)
                vb.description.text = localization.finishDescription().text()
                hideTimer()
                vb.bottomProgressDescription.visibility = View.GONE
                // End has no timer and no progress description, only the finished label on the
                // main button.
                vb.buttons.mainButton.text =
                    AppContext.getInstance().getString(R.string.candy_info_button_finished)
            }
        }
    }

    override fun showCheckpointImageHint(
        checkpointViewRect: ViewBounds,
        checkpointIndex: Int, checkpointImage: File
    ) {
        // Takes the darkened frame, the hint anchor, the bounds and the stored clicked view; the
        // !! throws if no image click has happened.
        CheckpointHintPopup(
            mActivity, checkpointImage, vb.darkFrame, vb.collectEventCheckpointHintAnchor,
            checkpointViewRect, clickedCheckpointImage!!
        ).show()
    }

    override fun showError() {
        // Any presenter error simply closes the dialog.
        close()
    }

    override fun showPointsHint(points: Int, currencyImg: File) {
        val popupView = LayoutInflater.from(requireContext())
            .inflate(R.layout.collect_event_hint, null)
        popupView.findViewById<TextView>(R.id.collect_event_hint_title)
            .text = createText(points, currencyImg)
        // The true flag makes the popup focusable, so it takes input while shown.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.animationStyle = R.style.collect_event_hint
        with(popupView) {
            // Any touch on the popup content dismisses it and consumes the event.
            setOnTouchListener { _, _ ->
                popupWindow.dismiss()
                true
            }
        }
        popupWindow.showAsDropDown(vb.collectEventHintAnchor)
    }

    override fun isFullScreen(): Boolean = false

    companion object {

        /**
         * Delay and duration of the portrait auto-scroll animation, in milliseconds.
         */
        const val AUTO_SCROLL_DELAY = 500L
        const val AUTO_SCROLL_DURATION = 1500L
        const val POPUP_STATE = "popup_state"

        /**
         * Builds the only arguments that onCreate accepts.
         */
        fun createArgs(state: CollectEventAction): Bundle {
            val args = Bundle()
            args.putString(POPUP_STATE, state.toString())
            return args
        }
    }
}
