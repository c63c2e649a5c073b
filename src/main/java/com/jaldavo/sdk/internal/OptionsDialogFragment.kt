/*
 * Shows an optional title, a description and one button per option, all read from fragment
 * arguments, and reports the chosen option to a callback. onCreate reads the arguments and
 * resolves the callback before onViewCreated builds the views. A tapped option plays button
 * feedback, notifies the callback, then dismisses; the close button and back press call close
 * instead. The closable argument sets both isCancelable and the close button's visibility.
 */
package com.jaldavo.sdk.internal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option
import app.dialog.deleteoptions.OptionType

open class OptionsDialogFragment : BaseDialogFragment() {

    interface OptionDialogCallback {
        fun onOptionSelected(requestType: RequestType, optionType: OptionType)
    }

    private lateinit var vb: OptionsDialogBinding

    /**
     * Stays null when no parent, target fragment or host activity implements OptionDialogCallback,
     * and then selections reach no one.
     */
    private var callback: OptionDialogCallback? = null

    private lateinit var requestType: RequestType

    private var title: String? = null
    private var description: String? = null
    private var options: ArrayList<Option>? = null
    private var closable: Boolean = true

    override val screenName: String
        get() = "OptionsDialogFragment"

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = OptionsDialogBinding.inflate(inflater, container, false)

        return vb.root
    }

    override fun isFullScreen(): Boolean = false

    private fun onCloseClicked(view: View) {
        close()
    }

    private fun addOptionButtons() {
        options?.forEach { option ->
            val view = layoutInflater.inflate(option.buttonLayout, null)
            // The cast throws ClassCastException if the root of an option's buttonLayout is not a
            // Button.
            val button = view as Button
            button.text = option.text
            button.setOnClickListener { onOptionClicked(option, it) }

            vb.buttonsContainer.addView(button)
        }
    }

    private fun onOptionClicked(option: Option, view: View) {
        UiFeedback.getInstance().onButtonClick()

        // The stored request type travels with the option type, so one callback can tell apart
        // selections from different dialogs.
        notifyOptionSelected(option.type)

        dismiss()
    }

    protected open fun notifyOptionSelected(optionType: OptionType) {
        callback?.onOptionSelected(requestType, optionType)
    }

    // The callback is taken from the parent fragment, then the target fragment, then the host activity.
    protected open fun resolveCallback() {
        (parentFragment as? OptionDialogCallback)?.let { callback = it }
        (targetFragment as? OptionDialogCallback)?.takeIf { callback == null }?.let { callback = it }
        (hostActivity as? OptionDialogCallback)?.takeIf { callback == null }?.let { callback = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestType = requireArguments().getSerializable("request_type") as RequestType
        title = requireArguments().getString("title")
        description = requireArguments().getString("description")
        options = requireArguments().getParcelableArrayList<Option>("options") as ArrayList<Option>
        // getBoolean returns false when closable is absent, so an omitted flag makes the dialog
        // non-closable, unlike the field default of true.
        closable = requireArguments().getBoolean("closable")

        resolveCallback()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Back press closes only when the dialog is cancelable, which onViewCreated sets
                // from closable.
                if (isCancelable)
                    close()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title?.let {
            vb.title.apply {
                visibility = View.VISIBLE
                text = it
            }
        }

        // The description is set even when null, unlike the title, which keeps its layout
        // visibility when absent.
        vb.description.text = description

        addOptionButtons()

        isCancelable = closable

        vb.closeBtn.visibility = if (closable) View.VISIBLE else View.GONE
        vb.closeBtn.setOnClickListener { onCloseClicked(it) }
    }


}
