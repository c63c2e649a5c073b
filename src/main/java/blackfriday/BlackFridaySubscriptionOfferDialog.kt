/*
 * Dialog fragment built on the shared base dialog that reports a fixed dialog name and does not
 * ask for full-screen display.
 */
package blackfriday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.blackfriday.offer.BlackFridayOfferData
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class BlackFridaySubscriptionOfferDialog : BaseDialogFragment() {

    companion object {
        fun createBundle(data: BlackFridayOfferData): Bundle {
            val bundle = Bundle()

            return bundle
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return View(context)
    }

    /**
     * The name is a string literal, so renaming the class leaves this value unchanged.
     */
    override fun getDialogName(): String {
        return "BlackFridaySubscriptionOfferDialog"
    }

    override fun isFullScreen(): Boolean = false
}
