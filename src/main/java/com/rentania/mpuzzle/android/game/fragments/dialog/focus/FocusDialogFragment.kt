/*
 * Shows a full-screen overlay that the user cannot cancel, highlighting one target with a message
 * bubble and an arrow placed around it. onCreate reads the message from arguments built by
 * createArguments and passes it into the injection graph through MessageModule. The presenter is
 * attached from onViewCreated until onDestroyView, and setMessage and setFocusTarget are the
 * FocusDialogView calls it can make. Tapping the target or the OK button notifies the parent
 * fragment, if it implements FocusTargetListener, and then dismisses the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.di.core.AppComponentProvider
import app.di.core.modules.MessageModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils4
import javax.inject.Inject
import com.rentania.mpuzzle.android.widget.focus.FocusView

class FocusDialogFragment : BaseDialogFragment(), FocusDialogView {

    @Inject
    lateinit var presenter: FocusDialogPresenter

    /**
     * These getters look the view up on every access, so they work only while the fragment has a
     * view, or requireView throws.
     */
    private val focusView: FocusView get() = requireView().findViewById(com.rentania.mpuzzle.gp.R.id.focusView)
    private val focusBubble: View get() = requireView().findViewById(com.rentania.mpuzzle.gp.R.id.focusBubble)
    private val focus_arrow: View get() = requireView().findViewById(com.rentania.mpuzzle.gp.R.id.focus_arrow)
    private val focus_message: android.widget.TextView get() = requireView().findViewById(com.rentania.mpuzzle.gp.R.id.focus_message)
    private val focus_message_ok_btn: View get() = requireView().findViewById(com.rentania.mpuzzle.gp.R.id.focus_message_ok_btn)
    private val content: View get() = requireView().findViewById(com.rentania.mpuzzle.gp.R.id.content)

    override fun getContentLayoutId() = com.rentania.mpuzzle.gp.R.layout.dialog_focus
    override fun getDialogName() = "FocusDialogFragment"
    override fun needDarkBackground(): Boolean = false
    override fun needCloseButton(): Boolean = false
    override fun isFullScreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must come from createArguments, or the null assertions throw. Injection
        // happens here, before onViewCreated uses the presenter.
        AppComponentProvider.getInstance().getAppComponent().plus(MessageModule(arguments!!.getString(MESSAGE_KEY)!!)).inject(this)
        setStyle(
                DialogFragment.STYLE_NORMAL,
                com.rentania.mpuzzle.gp.R.style.focus_dialog_fragment_theme
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops the presenter from holding on to a view that is already torn down.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        // With back and outside taps disabled, the dialog closes only through the two click
        // handlers below.
        isCancelable = false

        // A target tap reports onFocusTargetClick, while the OK button below reports onFocusClose.
        focusView.setFocusTargetClickHandler {
            parentFragment?.let {
                if (it is FocusTargetListener)
                    it.onFocusTargetClick()
            }
            dismiss()
        }
        focus_message_ok_btn.setOnClickListener {
            parentFragment?.let {
                if (it is FocusTargetListener)
                    it.onFocusClose()
            }
            dismiss()
        }
    }

    override fun setFocusTarget(focusTarget: FocusTarget) {
        // Positioning waits for layout because initFocus reads measured widths and heights, which
        // are zero before layout.
        ViewUtils4.runAfterLayout(
                content
        ) {
            initFocus(focusTarget)
        }
        content.invalidate()
    }

    override fun setMessage(message: String) {
        focus_message.text = message
    }

    private fun initFocus(focusTarget: FocusTarget) {
        focusView.setFocusTargets(listOf(focusTarget))

        initFocusBubble(focusTarget)
        initFocusArrow(focusTarget)
    }

    private fun initFocusArrow(focusTarget: FocusTarget) {
        // Integer midpoint of the target. For top 100, bottom 200 and an arrow 40 high, y = 150
        // and translationY = 130, so the arrow is centred vertically.
        val y = (focusTarget.top + focusTarget.bottom) / 2
        focus_arrow.translationY = y - focus_arrow.height / 2

        // Place the arrow right of the target, or mirror it to the left side when it does not fit
        if (focusTarget.right + focus_arrow.width < focusView.width) {
            focus_arrow.translationX = focusTarget.right.toFloat()
        } else {
            focus_arrow.translationX = focusTarget.left.toFloat() - focus_arrow.width
            // Mirroring flips the arrow so that it points right, toward the target.
            focus_arrow.scaleX = -1f
        }
    }

    private fun initFocusBubble(focusTarget: FocusTarget) {
        val padding = AppContext.getInstance().getDimension(
                context,
                com.rentania.mpuzzle.gp.R.dimen.focus_bubble_space
        )
        // Integer midpoint, used to centre the bubble under or over the target.
        val focusXCenter = (focusTarget.left + focusTarget.right) / 2

        // Below the target if the bubble fits there, otherwise above it
        if (focusTarget.bottom + padding + focusBubble.height < focusView.height) {
            focusBubble.translationY = focusTarget.bottom + padding
        } else {
            focusBubble.translationY =
                    focusTarget.top - focusBubble.height - padding
        }

        // Keep the bubble horizontally inside the focus view
        val halfWidth = (focusBubble.width / 2).toFloat()
        // Shift that pulls an overflowing bubble back inside the view. With a view 1000 wide, a
        // bubble 300 wide and a centre of 950, the shift is -100 and translationX is 700. With a
        // centre of 50 the shift is +100 and translationX is 0.
        var overflowRemove = 0f
        if (focusXCenter + halfWidth > focusView.width) {
            overflowRemove = -(focusXCenter + halfWidth - focusView.width)
        } else if (focusXCenter - halfWidth < 0) {
            overflowRemove = -(focusXCenter - halfWidth)
        }
        focusBubble.translationX = focusXCenter - halfWidth + overflowRemove
    }

    companion object {
        private const val MESSAGE_KEY = "Message"
        /**
         * Builds the arguments bundle that onCreate expects, under the same key.
         */
        fun createArguments(message: String): Bundle {
            val args = Bundle()
            args.putString(MESSAGE_KEY, message)
            return args
        }
    }

    /**
     * Optional callbacks for the parent fragment. A parent that doesn't implement this interface
     * still sees the dialog dismissed.
     */
    interface FocusTargetListener {
        fun onFocusTargetClick()
        fun onFocusClose()
    }
}
