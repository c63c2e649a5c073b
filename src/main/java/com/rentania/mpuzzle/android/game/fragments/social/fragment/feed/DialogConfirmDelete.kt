/*
 * Shows a delete-confirmation panel and passes the user's choice to the parent fragment, which
 * must implement DeleteListener. onCreate reads the touch flag from the arguments built by
 * createBundle and binds the listener. onCreateView then tells the listener the dialog has
 * started. The Delete button, the Cancel button and the back key each report to the listener and
 * then dismiss. The window is pinned to the top-left at full width, and when the flag is set,
 * touches outside it pass through to what lies behind.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.gp.R

class DialogConfirmDelete : BaseDialogFragment(), View.OnClickListener {

    private lateinit var callbackListener: DeleteListener
    /**
     * Starts as true; onCreate replaces it with the argument value, which also falls back to true
     * when the key is absent.
     */
    private var mTouchSkip: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogConfirmDeleteTheme)
        // The parent fragment must implement DeleteListener or this cast throws
        // ClassCastException; arguments must also be set before creation, or the next line throws.
        callbackListener = parentFragment as DeleteListener
        val bundle = arguments!!
        mTouchSkip = bundle.getBoolean(BUNDLE_SKIP_TOUCH, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(lifecycleActivity!!, R.style.DialogConfirmDeleteTheme) {
            //Handle back button
            override fun onBackPressed() {
                callbackListener.onCancelDelete()
                dismiss()
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_confirm_delete, null)
        callbackListener.onDeleteDialogStarted()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btnDelete).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
    }

    override fun setupWindowLayout() {
        val win = dialog!!.window!!

        // TOP|LEFT gravity with x and y of zero anchors the window at the top-left corner, and
        // MATCH_PARENT stretches it across the width.
        win.setGravity(Gravity.TOP or Gravity.LEFT)

        val params = win.attributes
        params.x = 0
        params.y = 0

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // FLAG_DIM_BEHIND is set but the dim amount is zero, so the screen behind is not visibly
        // darkened.
        params.dimAmount = 0.0f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND

        win.attributes = params
        // FLAG_NOT_TOUCH_MODAL sends touches outside the window to the windows behind it instead
        // of to this dialog.
        if (mTouchSkip) {
            win.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnDelete -> callbackListener.onDeletePressed()

            R.id.btnCancel -> callbackListener.onCancelDelete()
        }
        // Either button closes the dialog only after its callback has run.
        dismiss()
    }

    override fun getContentLayoutId() = 0

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getDialogName(): String {
        return "DialogConfirmDelete"
    }

    interface DeleteListener {

        fun onDeletePressed()

        fun onDeleteDialogStarted()

        fun onCancelDelete()
    }

    companion object {

        private const val BUNDLE_SKIP_TOUCH = "Skip touch"

        /**
         * Builds the arguments onCreate expects; skipTouch true lets outside touches pass through.
         */
        @JvmStatic
        fun createBundle(skipTouch: Boolean): Bundle {
            val args = Bundle()
            args.putBoolean(BUNDLE_SKIP_TOUCH, skipTouch)
            return args
        }
    }
}
