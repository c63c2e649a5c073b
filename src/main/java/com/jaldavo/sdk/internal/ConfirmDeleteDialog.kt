/*
 * Full-screen dialog fragment that asks the user to confirm a delete and reports the answer to its
 * parent fragment. onCreate casts the parent fragment to DeleteConfirmListener and reads the
 * skip-touch flag from the arguments made by newInstance. setupWindow then pins the window to the
 * top-left at full width, with optional pass-through of outside touches. The delete button, the
 * cancel button and the back key each notify the listener and then dismiss the dialog.
 */
package com.jaldavo.sdk.internal

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

internal class ConfirmDeleteDialog : BaseDialogFragment(), View.OnClickListener {

    interface DeleteConfirmListener {
        fun onDeleteConfirmed()
        fun onCancelClicked()
        fun onDialogReady()
    }

    private lateinit var callbackListener: DeleteConfirmListener
    private lateinit var vb: DialogConfirmDeleteBinding
    /**
     * Defaults to true and is overwritten in onCreate; a missing argument also gives true.
     */
    private var skipTouch: Boolean = true

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun setupWindow() {
        dialog!!.window!!.apply {
            setGravity(Gravity.TOP or Gravity.LEFT)
            val params = attributes
            params.x = 0
            params.y = 0
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // A dim amount of 0 means FLAG_DIM_BEHIND, set on the next line, causes no visible
            // darkening.
            params.dimAmount = 0f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            attributes = params
            // Lets touches outside the dialog reach the windows behind it.
            if (skipTouch) {
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            CommonViewIds.btnDelete -> callbackListener.onDeleteConfirmed()
            CommonViewIds.btnCancel -> callbackListener.onCancelClicked()
        }
        // Runs for every click routed here, even when the id matches neither button.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, FeedStyleIds.DialogConfirmDeleteTheme)

        // Throws unless the dialog is hosted by a parent fragment that implements the listener; a
        // dialog shown straight from an activity fails here.
        callbackListener = parentFragment as DeleteConfirmListener
        // requireArguments throws if no arguments were set, so the Bundle from newInstance must be
        // attached before the dialog is shown.
        skipTouch = requireArguments().getBoolean(SKIP_TOUCH_KEY, true)
    }

    override fun getScreenName(): String {
        return "DialogConfirmDelete"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), FeedStyleIds.DialogConfirmDeleteTheme) {
            override fun onBackPressed() {
                callbackListener.onCancelClicked()
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onDialogReady is called before the button listeners are attached.
        callbackListener.onDialogReady()
        vb.deleteButton.setOnClickListener(this)
        vb.cancelButton.setOnClickListener(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = DialogConfirmDeleteBinding.inflate(inflater, container, false)
        return vb.root
    }

    companion object {
        private const val SKIP_TOUCH_KEY: String = "Skip touch"

        /**
         * Returns only the arguments Bundle, not a dialog, so the caller must set it as this
         * fragment's arguments.
         */
        fun newInstance(touchSkip: Boolean): Bundle {
            val args = Bundle()
            args.putBoolean(SKIP_TOUCH_KEY, touchSkip)
            return args
        }
    }
}
