/*
 * Shows a small thank-you dialog after subscribing, not full screen and without a close button;
 * its OK button is the way it closes. The content comes from a view binding inflated in
 * getContentView. Its message text can be replaced by one passed in the arguments bundle that
 * createArgs builds under the GRATITUDE_MESSAGE key.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.gratitude

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.databinding.FragmentDialogSubscribeGratitudeBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.StringUtils

class GratitudeSubscribeDialogFragment : BaseDialogFragment() {

    private lateinit var vb: FragmentDialogSubscribeGratitudeBinding

    override fun getContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        vb = FragmentDialogSubscribeGratitudeBinding.inflate(inflater)
        return vb.root
    }

    override fun getDialogName(): String {
        return "GratitudeSubscribeDialogFragment"
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun needCloseButton(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up through the fragment's root view rather than through vb. This relies
        // on getContentView having already set up the hierarchy.
        this.view!!.findViewById<Button>(R.id.ok_button).setOnClickListener {
            close()
        }

        // The message is read back under the same key that createArgs writes. When
        // StringUtils.isEmpty judges it empty, the text from the layout stays as it is.
        val message = arguments?.getString(GRATITUDE_MESSAGE)
        if (!StringUtils.isEmpty(message)) {
            this.view!!.findViewById<TextView>(R.id.messageTv).text = message
        }
    }

    companion object {
        const val GRATITUDE_MESSAGE = "gratitude_message"

        fun createArgs(message: String): Bundle {
            val bundle = Bundle()
            bundle.putString(GRATITUDE_MESSAGE, message)
            return bundle
        }
    }
}
