/*
 * Builds a button dialog from a bundle that holds a request type, an optional title, a
 * description, an option list and a closable flag, and reports which option was tapped. onCreate
 * parses the bundle and then resolves a listener, and onViewCreated fills the views and adds one
 * button per option. Subclasses redirect results by overriding setupResultListener and onResult.
 * By default these send the request type and option to an OptionDialogCallback found on the parent
 * fragment, the target fragment or the activity.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.rentania.mpuzzle.android.databinding.FragmentOptionsDialogBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.sound.SoundManager
import com.rentania.mpuzzle.gp.R

open class OptionsDialogFragment : BaseDialogFragment() {

    interface OptionDialogCallback {
        fun onOptionsDialogResult(requestType: OptionsRequestType, optionType: OptionType)
    }

    private lateinit var requestType: OptionsRequestType
    private lateinit var vb: FragmentOptionsDialogBinding
    private var titleText: String? = null
    private var descriptionText: String? = null
    private var options: ArrayList<Option>? = null
    private var callbackListener: OptionDialogCallback? = null
    private var closable = true

    override fun isFullScreen() = false

    override fun getContentLayoutId() = R.layout.fragment_options_dialog

    override fun getDialogName() = "OptionsDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing request_type or options entry makes these casts throw, so the bundle must
        // carry both.
        requestType = arguments!!.getSerializable("request_type") as OptionsRequestType
        titleText = arguments!!.getString("title")
        descriptionText = arguments!!.getString("description")
        options = arguments!!.getParcelableArrayList<Option>("options") as ArrayList<Option>
        closable = arguments!!.getBoolean("closable")

        // Called here, so a listener interface missing in a subclass's host fails when the dialog
        // is created rather than at the first click.
        setupResultListener()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = FragmentOptionsDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = object : Dialog(this@OptionsDialogFragment.lifecycleActivity!!, this@OptionsDialogFragment.theme) {
        override fun onBackPressed() {
            // Back closes the dialog only while it is cancelable, which onViewCreated sets from
            // the closable flag; otherwise the press is ignored.
            takeIf { isCancelable }
                    ?.run { close() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title view is made visible only when a title was supplied.
        titleText?.let {
            vb.title.visibility = View.VISIBLE
            vb.title.text = it
        }
        vb.description.text = descriptionText
        setupOptions()

        // Non-closable dialogs also hide the close button, leaving the option buttons as the way
        // out.
        isCancelable = closable
        with(vb.closeBtn) {
            visibility = if (!closable) View.GONE else View.VISIBLE
            setOnClickListener { close() }
        }
    }

    private fun setupOptions() {
        options?.forEach { option ->
            (layoutInflater.inflate(option.layoutId, null) as Button).apply {
                text = option.text
                setOnClickListener {
                    SoundManager.getInstance().playClickSound()
                    // The result is delivered before dismiss, while the dialog and its arguments
                    // are still in place.
                    onResult(option.type)
                    dismiss()
                }
            }.run {
                vb.buttonsContainer.addView(this)
            }
        }
    }

    /**
     * Invoked when dialog is closed by option click
     */
    protected open fun onResult(optionType: OptionType) {
        callbackListener?.onOptionsDialogResult(requestType, optionType)
    }

    protected open fun setupResultListener() {
        // The parent fragment wins over the target fragment, which wins over the activity; each
        // later check runs only if no listener was found yet.
        parentFragment.takeIf { it is OptionDialogCallback }?.let { callbackListener = it as OptionDialogCallback }
        targetFragment.takeIf { callbackListener == null && it is OptionDialogCallback }?.let { callbackListener = it as OptionDialogCallback }
        mActivity.takeIf { callbackListener == null && it is OptionDialogCallback }?.let { callbackListener = it as OptionDialogCallback }
    }
}
