/*
 * Confirmation popup for deleting a downloaded product, identified by a string product code rather
 * than a numeric id. The parent fragment must implement ProductDownloadDeleteListener. A positive
 * answer passes the code from the arguments to that listener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.android.game.fragments.dialog.ProductDownloadDeleteListener
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class ProductDownloadDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var downloadProductDeleteListener: ProductDownloadDeleteListener

    override fun getDialogName(): String = "ProductDownloadDeleteConfirmPopupFragment"

    override fun setupResultListener() {
        // The cast throws if there is no parent fragment or it does not implement
        // ProductDownloadDeleteListener.
        downloadProductDeleteListener = parentFragment as ProductDownloadDeleteListener
    }

    override fun isBlurEnabled(): Boolean = false

    override fun onPositiveResult() {
        // Both !! operators throw if the arguments or the product code are missing; createArgs
        // always stores the code.
        val productCode: String = arguments!!.getString(PRODUCT_CODE)!!

        downloadProductDeleteListener.onProductDownloadDeleteConfirmed(productCode)
    }

    companion object {
        private const val PRODUCT_CODE: String = "productCode"

        /**
         * This reuses the same description and yes/no labels as the package delete popup, so only
         * the stored code differs.
         */
        fun createArgs(productCode: String): Bundle {
            val args: Bundle = ConfirmPopupParamsBuilder()
                .description(AppContext.getInstance().getString(R.string.popup_remove_package))
                .positiveButton(AppContext.getInstance().getString(R.string.popup_yes))
                .negativeButton(AppContext.getInstance().getString(R.string.popup_no))
                .build()

            args.putString(PRODUCT_CODE, productCode)

            return args
        }
    }
}
