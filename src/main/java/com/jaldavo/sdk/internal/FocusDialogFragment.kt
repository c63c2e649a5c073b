/*
 * Shows a full-screen, undimmed dialog that highlights one focus target, places a message bubble
 * and an arrow beside it, and reports the user's choice to the parent fragment. onCreate reads the
 * arguments built by createArguments, builds a focus component from them and lets it inject the
 * presenter. onViewCreated attaches the presenter and onDestroyView detaches it. Calls to
 * updateFocusTarget are applied at pre-draw time, so the placement code can read measured view
 * sizes. Either tap dismisses the dialog.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.focus.FocusTarget
import com.rentania.mpuzzle.android.databinding.BubbleFocusBinding
import com.rentania.utils.ResourceManager

internal class FocusDialogFragment : BaseDialogFragment(), FocusDialogView {

    /**
     * Set by the injection in onCreate and first used in onViewCreated, so reading it before
     * onCreate fails as uninitialized.
     */
    lateinit var presenter: RewardConversionView
    private lateinit var type: PackageAssemblyType
    /**
     * Both bindings are assigned in createContentView, and the bubble binding is the one nested in
     * the dialog binding.
     */
    private lateinit var dialogFocusVb: DialogFocusBinding
    private lateinit var bubbleFocusVb: BubbleFocusBinding

    override val fullScreen: Boolean
        get() = true

    override val dimEnabled: Boolean
        get() = false

    override fun updateFocusTarget(focusTarget: FocusTarget) {
        // Placement reads widths and heights, so it waits for the pre-draw pass, and invalidate
        // asks for the frame that triggers that pass.
        ViewUtils.runOnPreDraw(dialogFocusVb.focusContainer) { onFocusTargetUpdated(focusTarget) }
        dialogFocusVb.focusContainer.invalidate()
    }

    override fun setBubbleMessage(message: String) {
        bubbleFocusVb.messageView.text = message
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing type or message makes onCreate throw, while the focus target and seen event
        // may be absent and become null.
        type = args.getSerializable(KEY_TYPE) as PackageAssemblyType
        val bubbleMessage: String = args.getString(KEY_MESSAGE)!!
        val focusTarget: FocusTarget? = args.getSerializable(KEY_FOCUS_TARGET) as? FocusTarget
        val seenEvent = args.getSerializable(KEY_SEEN_EVENT) as? AnalyticsEvent
        (requireContext().applicationContext as FocusComponentProvider)
                .createFocusComponent(
                    FocusActionFactory(
                        NavigationProvider.from(this),
                        bubbleMessage,
                        focusTarget,
                        seenEvent
                    )
                ).inject(this)
        // setStyle runs here because DialogFragment applies the style only if it is set before the
        // dialog is created.
        setStyle(STYLE_NORMAL, R.style.focus_dialog_fragment_theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Back presses and outside taps cannot close the dialog, so only the two click handlers
        // below dismiss it.
        isCancelable = false
        // A tap on the target reports onTypeFinished and a tap on the bubble reports
        // onTypeStarted. If the parent is not a PuzzleTypeListener, either tap only dismisses.
        dialogFocusVb.focusView.setFocusTargetClickHandler { onSuggestionsAccepted() }
        bubbleFocusVb.bubbleView.setOnClickListener { onSuggestionsClosed() }
    }

    private fun onSuggestionsAccepted() {
        val envelope = parentFragment
        if (envelope is PuzzleTypeListener) envelope.onTypeFinished(type)
        dismiss()
    }

    private fun onSuggestionsClosed() {
        val envelope = parentFragment
        if (envelope is PuzzleTypeListener) envelope.onTypeStarted(type)
        dismiss()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        dialogFocusVb = DialogFocusBinding.inflate(inflater, container, false)
        bubbleFocusVb = dialogFocusVb.focusBubble
        return dialogFocusVb.root
    }

    private fun onFocusTargetUpdated(focusTarget: FocusTarget) {
        dialogFocusVb.focusView.setFocusTargets(listOf(focusTarget))
        positionBubble(focusTarget)
        positionArrow(focusTarget)
    }

    private fun positionArrow(focusTarget: FocusTarget) {
        // The arrow is centred vertically on the target: with top 100, bottom 200 and arrow height
        // 40, arrowY is 150 and translationY is 130.
        val arrowY = (focusTarget.top + focusTarget.bottom).div(2)
        with(dialogFocusVb.focusArrow) {
            translationY = arrowY - (height.div(2))
            // Example: with target right 900, arrow width 60 and root width 1000, 960 fits, so the
            // arrow sits at x 900. With right 960 the end would be 1020, so the arrow moves to
            // left - 60 and scaleX -1 flips it.
            val expectedEndX = focusTarget.right + width
            val root = dialogFocusVb.focusView
            // Put the arrow to the right of the target if it fits, otherwise mirror it to the left side
            if (expectedEndX < root.width) {
                translationX = focusTarget.right
                scaleX = 1f
            } else {
                translationX = focusTarget.left - width
                scaleX = -1f
            }
        }
    }

    private fun positionBubble(focusTarget: FocusTarget) {
        val padding = ResourceManager.getInstance().getDimension(context, R.dimen.focus_bubble_space)
        val targetCenter = (focusTarget.left + focusTarget.right) / 2
        // This is the bottom edge the bubble would have if placed below the target.
        val bubbleEndOnTop = focusTarget.bottom + padding + bubbleFocusVb.root.height
        // Place the bubble below the target if it fits, otherwise above it
        if (bubbleEndOnTop < dialogFocusVb.focusView.height) {
            bubbleFocusVb.root.translationY = focusTarget.bottom + padding
        } else {
            bubbleFocusVb.root.translationY = focusTarget.top - bubbleFocusVb.root.height - padding
        }
        val halfWidth = (bubbleFocusVb.root.width / 2).toFloat()
        // Shift the centered bubble back inside the container horizontally
        var offset = 0f
        // Example with container width 1000 and bubble width 300 (halfWidth 150): a targetCenter
        // of 900 gives end 1050, offset -50 and startX 700, so the bubble ends at 1000. A
        // targetCenter of 100 gives start -50, offset 50 and startX 0. A bubble wider than the
        // container is aligned by its right edge.
        var bubbleEndX = targetCenter + halfWidth
        if (bubbleEndX > dialogFocusVb.focusView.width) {
            bubbleEndX -= dialogFocusVb.focusView.width
            offset = -bubbleEndX
        } else {
            var bubbleStartX = targetCenter - halfWidth
            if (bubbleStartX < 0) {
                bubbleStartX = -bubbleStartX
                offset = bubbleStartX
            }
        }
        val startX = targetCenter - halfWidth + offset
        bubbleFocusVb.root.translationX = startX
    }

    override fun getScreenName() = "FocusDialogFragment"

    companion object {

        private const val KEY_TYPE = "type"

        private const val KEY_MESSAGE = "message"

        private const val KEY_FOCUS_TARGET = "focus_target"

        private const val KEY_SEEN_EVENT = "analytics_event"

        /**
         * Writes the same keys that onCreate reads. The focus target and analytics event may be
         * null.
         */
        fun createArguments(
            type: PackageAssemblyType,
            message: String,
            focusTarget: FocusTarget?,
            analyticsEvent: AnalyticsEvent?
        ): Bundle =
            Bundle().apply {
                putSerializable(KEY_TYPE, type)
                putString(KEY_MESSAGE, message)
                putSerializable(KEY_FOCUS_TARGET, focusTarget)
                putSerializable(KEY_SEEN_EVENT, analyticsEvent)
            }
    }
}
