/*
 * Dialog fragment shown in windowed mode, with a blank View as its whole content and a fixed name
 * given to the base dialog.
 */
package app.promo2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import talretix.TalreTixOfferData

class TalreTixDoubleOfferDialog : BaseDialogFragment() {
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View = View(context)

    override fun isFullScreen(): Boolean = false
    override fun getDialogName(): String = "TalreTixDoubleOfferDialog"

    companion object {
        /**
         * Reads nothing from the offer data and returns a new empty Bundle.
         */
        fun createBundle(data: TalreTixOfferData): Bundle {
            return Bundle()
        }
    }
}
