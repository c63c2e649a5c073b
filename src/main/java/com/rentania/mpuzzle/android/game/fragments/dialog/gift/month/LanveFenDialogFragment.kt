/*
 * Shows a month gift package inside the shared gift dialog layout. On creation it restores the
 * card state, reads the product code from the arguments and builds a GiftMonthModule, and the
 * injector then fills in the presenter. Once attachPresenterView hands this view to the presenter,
 * the presenter drives the screen through init, setLoading, showError and accept. Callers must
 * build the arguments with createArgs so that the product code is present.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.month

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import app.core.di.AppComponentProvider
import app.core.di.giftmonth.GiftMonthModule
import app.core.domain.model.GiftMonthPackage
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftCardState
import com.rentania.utils.AppContext
import com.rentania.utils.ToastUtils

class LanveFenDialogFragment : BaseGiftDialogFragment<LanveFenPresenter>(), LanveFenView {

    override fun attachPresenterView() {
        presenter.attachView(this)
    }

    /**
     * Records through the base class that the gift was accepted.
     */
    override fun accept() {
        setActionAccepted(true)
    }

    override fun createPresenter(savedInstanceState: Bundle?) {
        // The state comes from any value saved under "giftState"; on a first launch the bundle is
        // null, so the card starts as BACK.
        val state: GiftCardState = savedInstanceState?.getSerializable("giftState") as GiftCardState? ?: GiftCardState.BACK
        // Requires the key written by createArgs; a missing argument bundle fails here.
        val productCode: String = arguments!!.getString(GIFT_PRODUCT_CODE_KEY) as String
        AppComponentProvider
            .getInstance()
            .getAppComponent()
            .bindLanveFenModule(
                GiftMonthModule(this, state, productCode)
            )
            .inject(this)
    }

    override fun getDialogName(): String {
        return "LanveFenDialogFragment"
    }

    override fun getContentLayoutId() = com.rentania.mpuzzle.gp.R.layout.dialog_gift_month

    /**
     * Fills both title views with the package title. The description uses the image count as both
     * the plural selector and the format argument, so 3 images select the plural form for 3 and
     * insert 3.
     */
    override fun init(monthPackage: GiftMonthPackage) {
        view?.findViewById<TextView?>(R.id.gift_title_txt)?.text = monthPackage.title
        view!!.findViewById<TextView>(R.id.month_name_txt).text = monthPackage.title
        val puzzleCount = monthPackage.images.size
        view!!.findViewById<TextView>(R.id.gift_description_txt).text =
            AppContext.getInstance().getQuantityString(com.rentania.mpuzzle.gp.R.plurals.puzzle_free, puzzleCount, puzzleCount)
        view!!.findViewById<Button>(R.id.view_btn).setOnClickListener {
            presenter.onViewClick()
        }
    }

    /**
     * While loading is true, the overlay is visible and the view button ignores clicks, so
     * onViewClick cannot fire again mid-load.
     */
    override fun setLoading(loading: Boolean) {
        view!!.findViewById<View>(R.id.gift_loading_layout).isVisible = loading
        view!!.findViewById<Button>(R.id.view_btn).isClickable = !loading
    }

    override fun showError() {
        ToastUtils.showToast(context, com.rentania.mpuzzle.gp.R.string.common_error_message)
    }

    companion object {
        private const val GIFT_PRODUCT_CODE_KEY = "productCode"

        /**
         * Builds the only argument bundle that createPresenter reads.
         */
        fun createArgs(productCode: String): Bundle {
            val bundle = Bundle()
            bundle.putString(GIFT_PRODUCT_CODE_KEY, productCode)
            return bundle
        }
    }
}
