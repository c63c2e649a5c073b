/*
 * Shows a small, non-fullscreen dialog whose OK button closes it and whose text can be replaced by
 * a message passed in its arguments. createBundle stores the message, and onViewCreated reads it
 * back under the same key. The message replaces the layout's text only when
 * ValidationUtils.isEmpty reports it as not empty.
 */
package gratitude

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding3.SubscribeGratitudeDialogBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ValidationUtils

class GratitudeSubscribeDialog : BaseDialogFragment() {
    
    companion object {

        private const val GRATITUDE_MESSAGE = "gratitude_message"
        
        fun createBundle(message: String): Bundle {
            val bundle = Bundle()
            bundle.putString(GRATITUDE_MESSAGE, message)
            return bundle
        }
    }

    private lateinit var binding: SubscribeGratitudeDialogBinding

    /**
     * Sets the lateinit binding, so this must run before onViewCreated touches binding.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SubscribeGratitudeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getDialogName(): String {
        return "GratitudeSubscribeDialogFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.okButton.setOnClickListener { onCloseClicked(it) }

        // Null when the dialog was created without arguments.
        val message = arguments?.getString(GRATITUDE_MESSAGE)
        if (!ValidationUtils.isEmpty(message)) {
            binding.messageTv.text = message
        }
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    private fun onCloseClicked(view: View) {
        close()
    }
}
