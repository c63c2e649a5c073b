/*
 * Shows a dialog that lists caller-supplied options as buttons and reports the chosen one to a
 * callback. onCreate reads the request type, title, description, option list and closable flag
 * from the arguments, then resolves the callback. onViewCreated fills the inflated binding, adds
 * one button per option and applies the closable flag. A button click plays a click sound, passes
 * the option type with the request type through onOptionSelected, and dismisses the dialog.
 * Subclasses may override onOptionSelected and resolveCallback.
 */
package app.dialog.deleteoptions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.rentania.mpuzzle.android.databinding.FragmentOptionsDialogBinding
import audio.MusicManager
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option

open class OptionsDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in getContentView; onViewCreated and addOptionButtons read it, so they must run
     * only after the content view is inflated.
     */
    private lateinit var binding: FragmentOptionsDialogBinding

    private lateinit var requestType: OptionsRequestType
    private var title: String? = null
    private var description: String? = null
    private var options: ArrayList<Option>? = null
    /**
     * The default is overwritten in onCreate, where a missing "closable" argument reads as false.
     */
    private var closable = true
    /**
     * Stays null when no parent, target fragment or activity implements OptionDialogCallback, and
     * results are then dropped.
     */
    private var callback: OptionDialogCallback? = null

    private fun onCloseClick(view: View) {
        close()
    }

    private fun addOptionButtons() {
        // Buttons are added in list order; a null option list adds none.
        options?.forEach { option ->
            val button =
                layoutInflater.inflate(option.buttonLayout, null) as Button
            button.text = option.text
            button.setOnClickListener {
                    view -> onOptionClick(option, view)
            }
            binding.buttonsContainer.addView(button)
        }
    }

    private fun onOptionClick(option: Option, view: View) {
        MusicManager.getInstance().playClick()

        onOptionSelected(option.type)

        // Dismissing after the callback means the callback runs while the dialog is still showing.
        dismiss()
    }

    protected open fun onOptionSelected(optionType: OptionType) {
        callback?.onOptionsDialogResult(requestType, optionType)
    }

    // Looks for the callback in the parent fragment, then the target fragment, then the activity
    protected open fun resolveCallback() {
        val parent = parentFragment
        if (parent is OptionDialogCallback) {
            callback = parent
        }

        val target = targetFragment
        // A match found in an earlier source is kept even if later sources also implement the
        // interface.
        if (callback == null && target is OptionDialogCallback) {
            callback = target
        }

        if (callback == null && requireFragmentActivity() is OptionDialogCallback) {
            callback = requireFragmentActivity() as OptionDialogCallback
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FragmentOptionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getDialogName(): String {
        return "OptionsDialogFragment"
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The request_type argument must be present, because casting a missing value to the
        // non-null type throws.
        requestType = requireArguments().getSerializable("request_type")
                as OptionsRequestType
        title = requireArguments().getString("title")
        description = requireArguments().getString("description")
        // The options list must also be present, since a null result fails this non-null cast.
        options = requireArguments().getParcelableArrayList<Option>("options") as ArrayList<Option>
        closable = requireArguments().getBoolean("closable")

        // Resolution runs only after the arguments are read, once per fragment creation.
        resolveCallback()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back goes through close() instead of the default cancel, and only while the dialog is
        // cancelable.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                if (isCancelable) {
                    close()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no title is given, the title view keeps the visibility set by its layout.
        val t = title
        if (t != null) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = t
        }

        binding.description.text = description
        addOptionButtons()

        // Setting isCancelable here also controls the Back handling defined in onCreateDialog.
        isCancelable = closable
        binding.closeBtn.visibility = if (closable) View.VISIBLE else View.GONE
        binding.closeBtn.setOnClickListener {
                view -> onCloseClick(view)
        }
    }

    /**
     * Implemented by whichever host resolveCallback finds; the request type lets one host tell
     * several dialogs apart.
     */
    interface OptionDialogCallback {
        fun onOptionsDialogResult(requestType: OptionsRequestType, optionType: OptionType)
    }
}
