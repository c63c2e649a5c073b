/*
 * Confirms deleting a downloaded product. createBundle builds the popup Bundle with PopupBuilder
 * and adds the product code as a String. resolveListener casts the parent fragment to
 * ProductDownloadDeleteListener, and onYes passes the stored code to it.
 */
package app.dialog.confirm

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.ProductDownloadDeleteListener
import com.rentania.utils.AppContext

class ProductDownloadDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var downloadProductDeleteListener: ProductDownloadDeleteListener

    override fun onYes() {
        // The !! throws NullPointerException when the arguments lack the product code key.
        downloadProductDeleteListener.onProductDownloadDeleteConfirmed(requireArguments().getString(PRODUCT_CODE)!!)
    }

    override fun resolveListener() {
        // Fails with an exception if the parent fragment is absent or is of another type.
        downloadProductDeleteListener = parentFragment as ProductDownloadDeleteListener
    }

    override fun isBlurEnabled(): Boolean = false

    override fun getDialogName() = "ProductDownloadDeleteConfirmPopupFragment"

    companion object {

        private const val PRODUCT_CODE = "productCode"

        fun createBundle(productCode: String) =
            PopupBuilder()
                .description(AppContext.getInstance().getString(StringResourceIds.popup_remove_package))
                .positiveButton(AppContext.getInstance().getString(StringResourceIds.popup_yes))
                .negativeButton(AppContext.getInstance().getString(StringResourceIds.popup_no))
                .build().also {
                    it.putString(PRODUCT_CODE, productCode)
                }

    }
}
