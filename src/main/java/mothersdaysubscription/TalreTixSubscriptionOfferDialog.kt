package mothersdaysubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import talretix.TalreTixOfferData

/**
 * The TalreTix subscription offer dialog, the single-offer sibling of TalreTixDoubleOfferDialog.
 */
class TalreTixSubscriptionOfferDialog : BaseDialogFragment() {
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View = View(context)

    override fun isFullScreen(): Boolean = false

    override fun getDialogName(): String = "TalreTixSubscriptionOfferDialog"

    companion object {
        fun createBundle(data: TalreTixOfferData): Bundle {
            return Bundle()
        }
    }
}
