/*
 * Shows a full-screen, non-cancelable overlay that hands one target rectangle to a focus view and
 * places a message bubble and an arrow beside it. The arguments built by getBundle are read in
 * onCreate and passed into a component that injects the presenter. The presenter is attached in
 * onViewCreated and feeds the message and targets back through the FocusView2 methods. Layout work
 * for a target waits for the pre-draw pass, so the bubble and arrow have measured sizes. Tapping
 * the target or the OK button reports the FocusType to a parent fragment that implements
 * FocusListener2, then dismisses.
 */
package app.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.di4.FocusComponentFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils2
import com.rentania.mpuzzle.android.databinding.BubbleFocusBinding
import com.rentania.mpuzzle.android.databinding.DialogFocusBinding
import di.focus.FocusPresenterModule
import focus.R
import javax.inject.Inject

class FocusDialogFragment : BaseDialogFragment(), FocusView2 {

    @Inject
    lateinit var presenter: FocusPresenter

    private lateinit var type: FocusType
    private lateinit var dialogFocusVb: DialogFocusBinding
    private lateinit var bubbleFocusVb: BubbleFocusBinding

    override fun isDimmed(): Boolean = false

    override fun isFullScreen(): Boolean = true

    companion object FocusDialogFactory {
        /**
         * The keys here must match the ones read in onCreate. The target and analytics event may
         * be null, and onCreate's safe casts turn a stored null back into null.
         */
        fun getBundle(
            type: FocusType,
            message: String,
            focusTarget: FocusTarget?,
            analyticsEvent: FocusListener?
        ): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("type", type)
            bundle.putString("message", message)
            bundle.putSerializable("focus_target", focusTarget)
            bundle.putSerializable("analytics_event", analyticsEvent)
            return bundle
        }
    }

    override fun getDialogName(): String = "FocusDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is a hard cast, so arguments without a FocusType under "type" throw here, and a
        // missing "message" fails on the next line.
        type = requireArguments().getSerializable("type") as FocusType
        val message = requireArguments().getString("message")!!
        val focusTarget = requireArguments().getSerializable("focus_target") as? FocusTarget
        val analyticsEvent = requireArguments().getSerializable("analytics_event") as? FocusListener
        // The application context must implement FocusComponentFactory. Injection has to finish
        // before onViewCreated uses the presenter.
        requireContext().applicationContext.let {
            (it as FocusComponentFactory)
                .createFocusComponent(
                    FocusPresenterModule(
                        lifecycleScope,
                        message,
                        focusTarget,
                        analyticsEvent
                    )
                ).inject(this)
        }
        // DialogFragment requires setStyle to be called before the dialog is created, which is why
        // it happens in onCreate.
        setStyle(STYLE_NORMAL, R.style.focus_dialog_fragment_theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with attachView in onViewCreated, so each view instance is attached and
        // detached exactly once.
        presenter.detachView()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Both bindings are lateinit and assigned only here, so any view callback that runs before
        // getContentView would throw.
        dialogFocusVb = DialogFocusBinding.inflate(inflater, container, false)
        bubbleFocusVb = dialogFocusVb.focusBubble
        return dialogFocusVb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Back presses and outside touches cannot close the dialog, so only the two handlers below
        // dismiss it.
        isCancelable = false
        dialogFocusVb.focusView.focusTargetClickHandler = { handleTargetClick() }
        bubbleFocusVb.focusMessageOkBtn.setOnClickListener(::handleCloseClick)
    }

    override fun setMessage(message: String) {
        bubbleFocusVb.focusMessage.text = message
    }

    override fun setFocusTarget(focusTarget: FocusTarget) {
        // Positioning reads the bubble, arrow and focus view sizes, which are zero before layout.
        // The work is therefore deferred to pre-draw, and invalidate requests a frame so that pass
        // happens.
        ViewUtils2.runOnPreDraw(dialogFocusVb.content) { applyFocusTarget(focusTarget) }
        dialogFocusVb.content.invalidate()
    }

    private fun applyFocusTarget(focusTarget: FocusTarget) {
        // The list is replaced rather than appended to, so each new target moves the focus instead
        // of adding a second one.
        dialogFocusVb.focusView.focusTargets = listOf(focusTarget)
        positionBubble(focusTarget)
        positionArrow(focusTarget)
    }

    // Places the arrow beside the target, mirrored to the left side when it does not fit on the right
    private fun positionArrow(focusTarget: FocusTarget) {
        // For a target with top 100 and bottom 200, y is 150. With an arrow height of 40,
        // translationY is 130, which centres the arrow vertically on the target.
        val y = (focusTarget.top + focusTarget.bottom) / 2
        val arrow = dialogFocusVb.focusArrow
        arrow.translationY = y - arrow.height / 2
        // For example, with right at 300, an arrow width of 50 and a view width of 400, 350 < 400,
        // so the arrow sits at x 300. With right at 380, 430 does not fit, so the arrow goes to
        // left − 50 and is flipped.
        if (focusTarget.right + arrow.width < dialogFocusVb.focusView.width) {
            arrow.translationX = focusTarget.right
            arrow.scaleX = 1f
        } else {
            arrow.translationX = focusTarget.left - arrow.width
            arrow.scaleX = -1f
        }
    }

    // Places the bubble below the target (or above if there is no room) and keeps it horizontally inside the dialog
    private fun positionBubble(focusTarget: FocusTarget) {
        // This is the gap kept between the target edge and the bubble.
        val space =
            AppContext.instance.getDimension(context, R.dimen.focus_bubble_space)
        val centered = (focusTarget.left + focusTarget.right) / 2
        // For example, with bottom 500, space 20, a bubble height of 300 and a view height of 700,
        // 820 ≥ 700, so the bubble is placed above at top − 320.
        if (focusTarget.bottom + space + bubbleFocusVb.root.height < dialogFocusVb.focusView.height) {
            bubbleFocusVb.root.translationY = focusTarget.bottom + space
        } else {
            bubbleFocusVb.root.translationY =
                focusTarget.top - bubbleFocusVb.root.height - space
        }
        val halfWidth = (bubbleFocusVb.root.width / 2).toFloat()
        // The shift clamps the centred bubble to the view. With centred at 380, a half-width of
        // 100 and a width of 400, extra is −80, so x becomes 200. With centred at 50, extra is 50,
        // so x becomes 0. The right-edge case is checked first, so a bubble wider than the view
        // can start left of 0.
        val extra = when {
            centered + halfWidth > dialogFocusVb.focusView.width -> {
                val d = centered + halfWidth - dialogFocusVb.focusView.width
                -d
            }
            centered - halfWidth < 0 -> -(centered - halfWidth)
            else -> 0f
        }
        bubbleFocusVb.root.translationX = centered - halfWidth + extra
    }

    private fun handleTargetClick() {
        val parent = parentFragment
        // The parent is optional. The dialog is dismissed whether or not anyone is notified.
        if (parent is FocusListener2) {
            parent.onFocusTargetClick(type)
        }
        dismiss()
    }

    private fun handleCloseClick(view: View) {
        val parent = parentFragment
        if (parent is FocusListener2) {
            parent.onFocusClose(type)
        }
        dismiss()
    }
}
