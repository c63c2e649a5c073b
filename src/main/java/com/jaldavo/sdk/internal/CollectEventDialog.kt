/*
 * Shows a collect-event dialog in one of three states (Begin, InProgress, End), read from the
 * fragment arguments in onCreate. The injected presenter is attached in onViewCreated and detached
 * in onDestroyView. In between, it drives the view through bindPopup, setLoading, showCollectHint
 * and showCheckpointPreview, and the view forwards every click back to it. A checkpoint preview
 * depends on call order: onCheckpointClick stores the clicked view in checkpointView before it
 * asks the presenter, and showCheckpointPreview later reads that stored view.
 */
package com.jaldavo.sdk.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso

import java.io.File
import app.checkpoint.CheckpointClickListener
import app.collectevent.di.CollectEventModule
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventListener
import com.rentania.utils.StringUtils
import com.rentania.utils.Toaster
import injection.melritec.CollectEventComponentProvider
import com.rentania.utils.AppContext

class CollectEventDialog : BaseDialogFragment(), CollectEventView {

    //region Variables
    lateinit var presenter: CollectEventPresenter
    lateinit var vb: CollectEventDialogBinding
    /**
     * Starts as Begin and is replaced in onCreate from the "popup_state" argument; getScreenName
     * and getFragmentTagName read it.
     */
    private var popupState: PopupState = PopupState.Begin
    /**
     * Set only by the checkpoint click handler; showCheckpointPreview asserts it is non-null, so a
     * preview must follow a checkpoint click.
     */
    private var checkpointView: View? = null
    //endregion

    private fun resolveCheckpointRect(view: View): ViewRect {
        // The rect is relative to backgroundImage's window position, and its size uses
        // checkpointsView's scale. Example: view at (300, 500), background at (20, 100), view
        // width 100 and scaleX 0.8 give left 280, top 400, width 80.
        val viewPos = IntArray(2)
        view.getLocationInWindow(viewPos)

        val checkpointsViewPos = IntArray(2)
        vb.backgroundImage.getLocationInWindow(checkpointsViewPos)

        val checkpointWidth = (view.width * vb.checkpointsView.scaleX).toInt()
        val checkpointHeight = (view.height * vb.checkpointsView.scaleY).toInt()

        return ViewRect(
            left = viewPos[0] - checkpointsViewPos[0],
            top = viewPos[1] - checkpointsViewPos[1],
            width = checkpointWidth,
            height = checkpointHeight
        )
    }

    override fun isFullScreen(): Boolean = false

    private fun applyBoostIndicatorSize(boostValue: Int) {
        // Boost values 1–9 use the large dimensions, 10–99 medium and 100–999 small; 0, negatives
        // and 1000 or more fall back to medium. For example, 25 picks medium.
        val sizePair = when (boostValue) {
            in 1 until 10 -> MissionPair(
                DimensResIds.collect_event_dialog_boost_indicator_sign_large,
                DimensResIds.collect_event_dialog_boost_indicator_value_large
            )

            in 10 until 100 -> MissionPair(
                DimensResIds.collect_event_dialog_boost_indicator_sign_medium,
                DimensResIds.collect_event_dialog_boost_indicator_value_medium
            )

            in 100 until 1000 -> MissionPair(
                DimensResIds.collect_event_dialog_boost_indicator_sign_small,
                DimensResIds.collect_event_dialog_boost_indicator_value_small
            )

            else -> MissionPair(
                DimensResIds.collect_event_dialog_boost_indicator_sign_medium,
                DimensResIds.collect_event_dialog_boost_indicator_value_medium
            )
        }

        // The boost indicator binding is nullable, so with no indicator in the layout no size is
        // applied.
        vb.mainButtonLayout.boostIndicator?.let {
            with(it) {
                // The resolved dimension is applied as raw pixels.
                signText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    AppContext.getInstance().getDimension(context, sizePair.first)
                )

                valueText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    AppContext.getInstance().getDimension(context, sizePair.second)
                )
            }
        }
    }

    /**
     * Formats the hint with the points count, then covers one character at the count's first
     * position with the currency image. Example: left = 5 and a hint of "Collect %s more" give
     * "Collect 5 more" with pointIndex 8.
     */
    private fun buildCollectHint(left: Int, currencyImg: File): CharSequence {
        val hint = getString(StringRes.collect_event_hint)
        val formatHint: String = java.lang.String.format(hint, left.toString())
        val pointIndex: Int = formatHint.indexOf(left.toString())

        // spaces for place for points image
        val formatHint1 = StringUtils.insertCharAt(formatHint, ' ', pointIndex)
        val sb: Spannable = SpannableString(formatHint1)

        // createFromPath returns null when the file can't be decoded; the hint is then returned as
        // plain text with no image.
        val d: Drawable? = Drawable.createFromPath(currencyImg.absolutePath)
        if (d != null) {
            // The image is drawn at a fixed 32×32 pixels, whatever the text size.
            d.setBounds(
                0, 0,
                32, 32
            )

            // The span covers exactly the one character at pointIndex.
            sb.setSpan(
                ImageSpan(d, ImageSpan.ALIGN_BASELINE),
                pointIndex,
                pointIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return sb
    }

    /**
     * Hides the Begin-state timer and its decoration; the InProgress and End states both call it.
     */
    private fun hideIndicators() {
        vb.beginDecoration.visibility = View.GONE
        vb.beginTimerBackground.visibility = View.GONE
        vb.beginTimer.visibility = View.GONE
        vb.beginTimerIcon.visibility = View.GONE
    }

    private fun onPrimaryClick(view: View) {
        presenter.onPrimaryClick()
    }

    private fun onCloseClick(view: View) {
        presenter.onCloseClick()
    }

    /**
     * Picasso loads the background asynchronously. INVISIBLE keeps progressScroll's space in the
     * layout. parseColor throws IllegalArgumentException for a colour string it can't parse.
     */
    private fun applySkin(skin: CollectEventData, descriptionTextColor: String) {
        Picasso.get()
            .load(skin.backgroundImage)
            .into(vb.backgroundImage)

        vb.progressScroll.visibility = View.INVISIBLE

        vb.description.setTextColor(
            Color.parseColor(descriptionTextColor)
        )
    }

    //region Collect Event View implementation
    override fun showCollectHint(pointsLeft: Int, currencyImg: File) {
        // Inflated with no parent, so the popup's size comes from the WRAP_CONTENT values below.
        val contentView: View =
            LayoutInflater.from(requireContext()).inflate(LayoutResIds.collect_event_hint, null)
        val hint = contentView.findViewById<TextView>(IdResIds.collect_event_hint_title)
        hint.text = buildCollectHint(pointsLeft, currencyImg)

        val popupWindow = BasePopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow.setAnimationStyle(StyleResIds.collect_event_hint)
        popupWindow.setup()

        // Any touch on the hint dismisses it and consumes the event.
        contentView.setOnTouchListener { v, _ ->
            popupWindow.dismiss()
            true
        }

        popupWindow.showAsDropDown(vb.collectEventHintAnchor)
    }

    /**
     * Branches on the popupState parameter, which shadows the field of the same name; the shimmer
     * and title are set for every state.
     */
    override fun bindPopup(
        skin: CollectEventData,
        localization: LocalizationData,
        finishTime: Long,
        checkpointsInfo: List<Checkpoint>,
        pointsCount: Int,
        nextCheckpoint: Int,
        progress: Int,
        popupState: PopupState,
        descriptionTextColor: String,
        boostValue: Int,
        needShowAccelerateBtn: Boolean
    ) {
        vb.mainButtonLayout.mainButtonShimmer.startShimmerAnimation()

        vb.title.text = localization.title.text

        when (popupState) {
            PopupState.Begin -> {
                // Begin: counts down to finishTime, and the main button starts the event through
                // the presenter.
                vb.beginTimer.startWithTimeLeft(finishTime)

                // apply skin
                applySkin(skin, descriptionTextColor)
                vb.description.text = localization.beginDescription.text

                vb.mainButtonLayout.mainButton.setOnClickListener {
                    presenter.onBeginClick()
                }

                // hide boost indicator
                vb.mainButtonLayout.boostIndicator?.root?.visibility = View.GONE
            }
            PopupState.InProgress -> {
                // InProgress: shows the progress group and checkpoints, hides the Begin indicators
                // and turns the main button into Play.
                vb.progressTimer.startWithTimeLeft(finishTime)

                // apply skin
                Picasso.get()
                    .load(skin.progressImage)
                    .into(vb.progressImage)

                hideIndicators()
                vb.progressGroup.visibility = View.VISIBLE
                // INVISIBLE, unlike GONE, keeps the description's space so the layout doesn't
                // shift.
                vb.description.visibility = View.INVISIBLE

                vb.mainButtonLayout.mainButton.text = AppContext.getInstance().getString(StringRes.play)
                vb.subtitle.text = localization.progressDescription.text

                vb.checkpointsView.apply {
                    // Width and height are only known after layout. The pivot is set to
                    // bottom-centre so scaling checkpointsView keeps its bottom edge in place,
                    // which is the scale resolveCheckpointRect reads.
                    ViewUtils.runAfterLayout(this) {
                        // pivot at bottom center
                        pivotX = width / 2f
                        pivotY = height.toFloat()
                    }

                    if (DeviceUtils.isTablet()) {
                        ScrollObservableFactory.attach(vb.progressScroll)
                    }

                    initView(skin, checkpointsInfo, pointsCount, nextCheckpoint, progress)
                    // Each click animates the tapped view before forwarding. The checkpoint
                    // handler stores the view before calling the presenter, so
                    // showCheckpointPreview can anchor to it.
                    setClickListener(object : CheckpointClickListener {
                        override fun onRewardClick(view: View, checkpointRewardCount: Int) {
                            ViewUtils.animateClick(view)
                            presenter.onRewardClick(checkpointRewardCount)
                        }

                        override fun onRewardInfoClick(view: View, checkpointRewardCount: Int) {
                            ViewUtils.animateClick(view)
                            presenter.onRewardInfoClick(checkpointRewardCount)
                        }

                        override fun onCheckpointClick(view: View, checkpointNum: Int) {
                            ViewUtils.animateClick(view)
                            checkpointView = view

                            val rect = resolveCheckpointRect(view)
                            presenter.onCheckpointClick(checkpointNum, rect)
                        }
                    })
                }

                vb.mainButtonLayout.mainButton.setOnClickListener {
                    // setAccepted(true) runs before the presenter handles Play.
                    setAccepted(true)
                    presenter.onPlayClick()
                }

                // Moves the main content to the progress-state vertical bias from resources.
                val params = vb.mainContent.layoutParams as ConstraintLayout.LayoutParams
                params.verticalBias = AppContext.getInstance()
                    .getFloat(context, FloatResIds.collect_event_main_top_bias_progress)
                vb.mainContent.layoutParams = params

                // The boost indicator shows only for values of 2 or more, so 1 hides it; visible
                // values are then sized by digit count.
                if (boostValue >= 2) {
                    vb.mainButtonLayout.boostIndicator?.let { layoutBoostIndicator ->
                        layoutBoostIndicator.root.visibility = View.VISIBLE
                        applyBoostIndicatorSize(boostValue)
                        layoutBoostIndicator.valueText.text = boostValue.toString()
                    }
                } else {
                    vb.mainButtonLayout.boostIndicator?.root?.visibility = View.GONE
                }

                // The accelerate shimmer is only ever shown here; a false value leaves it as it
                // was.
                if (needShowAccelerateBtn) {
                    with(vb.mainButtonLayout) {
                        accelerateShimmer.visibility = View.VISIBLE
                        accelerateShimmer.startShimmerAnimation()
                    }
                }
            }
            // End: applies the skin, hides the timers and subtitle, and turns the main button into
            // a finish action.
            PopupState.End -> {
                // apply skin
                applySkin(skin, descriptionTextColor)
                vb.description.text = localization.endDescription.text

                hideIndicators()
                vb.subtitle.visibility = View.GONE

                vb.mainButtonLayout.mainButton.text =
                    AppContext.getInstance().getString(StringRes.candy_info_button_finished)

                vb.mainButtonLayout.mainButton.setOnClickListener {
                    presenter.onFinishClick()
                }

                // hide boost indicator
                vb.mainButtonLayout.boostIndicator?.root?.visibility = View.GONE
            }
        }
    }

    override fun sendContinueEvent(isContinued: Boolean) {
        // Sends the current state's screen name with the continue flag.
        presenter.sendContinueEvent(getScreenName(), isContinued)
    }

    override fun setLoading(isVisible: Boolean) {
        // While loading, the main button is disabled and blanked behind a progress bar. When
        // loading ends, the button text is always set to the begin string, whatever the state.
        when (isVisible) {
            true -> {
                vb.mainButtonLayout.mainButton.isEnabled = false
                vb.mainButtonLayout.mainButton.text = null
                vb.mainButtonLayout.mainButtonProgressbar.visibility = View.VISIBLE
            }
            false -> {
                vb.mainButtonLayout.mainButton.isEnabled = true
                vb.mainButtonLayout.mainButton.text = getString(StringRes.begin)
                vb.mainButtonLayout.mainButtonProgressbar.visibility = View.GONE
            }
        }
    }

    override fun setCloseEnabled(isEnabled: Boolean) {
        vb.close.isEnabled = isEnabled
    }

    override fun showError() {
        // Shows a generic error toast.
        ToastPresenter.Toaster.showToast(requireContext(), StringRes.common_error_message)
    }

    //endregion

    //region Fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires a "popup_state" argument as written by createArguments. A missing one throws
        // through !!, and an unknown name throws IllegalArgumentException from valueOf.
        popupState = PopupState.valueOf(arguments?.getString("popup_state")!!)

        // The parent fragment must implement CollectEventListener and the application context must
        // implement CollectEventComponentProvider, or the casts throw ClassCastException;
        // injection fills presenter.
        val listener = parentFragment as CollectEventListener
        val applicationComponent = requireContext().applicationContext as CollectEventComponentProvider
        val fragmentComponent = (applicationComponent.createCollectEventComponent(
            CollectEventModule(FragmentRouter.from(this), popupState, listener)
        ))
        fragmentComponent.inject(this)

        // The Begin dialog can't be dismissed by back or outside touch; the other states can.
        isCancelable = popupState != PopupState.Begin
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // vb is only initialized here, so touching it earlier throws
        // UninitializedPropertyAccessException.
        vb = CollectEventDialogBinding.inflate(inflater)

        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching here stops the presenter from calling a view whose bindings are gone.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        // Passes true only on a fresh creation, not when restoring from saved state.
        presenter.start(savedInstanceState == null)

        // The close and primary buttons only forward their clicks to the presenter.
        ImageLoader2.setOnClick(vb.close) { view1 -> onCloseClick(view1) }
        vb.mainButtonLayout.primaryButton.setOnClickListener { view1 -> onPrimaryClick(view1) }
    }

    //endregion

    override fun getScreenName(): String {
        // Each state maps to a fixed screen name; sendContinueEvent uses it.
        return when (popupState) {
            PopupState.Begin -> "EventStart"
            PopupState.InProgress -> "EventDialogFromButton"
            PopupState.End -> "EventFinish"
        }
    }

    override fun showCheckpointPreview(
        checkpointViewRect: ViewRect,
        checkpointNum: Int,
        checkpointImage: File
    ) {
        // Relies on checkpointView from the last checkpoint click and throws if none happened.
        CheckpointHintPopup(
            hostActivity = getHostActivity(),
            checkpointImage = checkpointImage,
            imageView = vb.darkFrame,
            itemLayout = vb.collectEventCheckpointHintAnchor,
            viewRect = checkpointViewRect,
            targetView = checkpointView!!
        ).show()
    }

    override fun getFragmentTagName(): String {
        // The state is appended to the tag, so dialogs of different states get distinct tags.
        return BaseDialogFragment.fragmentTag(CollectEventDialog::class.java) + this.popupState
    }

    companion object {

        /**
         * Stores the state as the string that onCreate reads back with PopupState.valueOf.
         */
        fun createArguments(state: PopupState): Bundle {
            return Bundle().apply {
                putString("popup_state", state.toString())
            }
        }
    }
}
