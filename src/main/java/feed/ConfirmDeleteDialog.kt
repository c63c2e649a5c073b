/*
 * Shows a delete confirmation as a frameless, full-width dialog pinned to the top-left corner and
 * reports the outcome to its parent fragment, which must implement ConfirmDeleteListener. onCreate
 * reads the parent and the skip-touch flag from the arguments createBundle builds; onViewCreated
 * signals the start and wires both buttons; a button click or the back key reports delete or
 * cancel, then dismisses.
 */
package feed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.ConfirmDeleteDialogBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import Xi.Ids
import Xi.Styles

class ConfirmDeleteDialog : BaseDialogFragment(), View.OnClickListener {
    interface ConfirmDeleteListener {
        fun onDeleteDialogStarted()
        fun onDeletePressed()
        fun onCancelDelete()
    }

    private lateinit var callbackListener: ConfirmDeleteListener
    private var skipTouch = true
    private lateinit var binding: ConfirmDeleteDialogBinding

    /**
     * With skipTouch set, FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows
     * behind it; the dim flag is set but with a dim amount of 0.
     */
    override fun applyWindowParams() {
        val window = dialog!!.window
        window!!.setGravity(Gravity.LEFT or Gravity.TOP)
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.dimAmount = 0.0f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = params
        if (skipTouch) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ConfirmDeleteDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getDialogName(): String {
        return "DialogConfirmDelete"
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Any click dismisses the dialog, even one whose id matches neither case, and then no callback
     * fires.
     */
    override fun onClick(v: View) {
        when (v.id) {
            Ids.btnDelete -> callbackListener.onDeletePressed()
            Ids.btnCancel -> callbackListener.onCancelDelete()
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, Styles.DialogConfirmDeleteTheme)
        // The cast throws if there is no parent fragment or it does not implement
        // ConfirmDeleteListener.
        callbackListener = parentFragment as ConfirmDeleteListener
        // requireArguments throws when no arguments were set, so the dialog must be given
        // arguments such as those createBundle builds; the fallback true matches the field's
        // initial value.
        skipTouch = requireArguments().getBoolean(SKIP_TOUCH, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object :
            Dialog(requireActivity(), Styles.DialogConfirmDeleteTheme) {
            /**
             * Back reports cancel, the same as the cancel button, before dismissing.
             */
            override fun onBackPressed() {
                callbackListener.onCancelDelete()
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callbackListener.onDeleteDialogStarted()
        binding.deleteButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
    }

    companion object {
        private const val SKIP_TOUCH = "Skip touch"

        @JvmStatic
        fun createBundle(skipTouch: Boolean): Bundle {
            val args = Bundle()
            args.putBoolean(SKIP_TOUCH, skipTouch)
            return args
        }
    }
}
