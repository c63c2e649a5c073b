/*
 * Declares a dialog fragment that is not full screen, reports "BlackFridayDoubleOfferDialog" as
 * its name and shows a plain View built from its context; its companion builds a Bundle from offer
 * data.
 */
package app.blackfriday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.blackfriday.offer.BlackFridayOfferData
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class BlackFridayDoubleOfferDialog : BaseDialogFragment() {

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return View(context)
    }

    override fun getDialogName(): String = "BlackFridayDoubleOfferDialog"

    override fun isFullScreen(): Boolean = false

    companion object Factory {
        fun createBundle(data: BlackFridayOfferData): Bundle = Bundle()
    }
}
