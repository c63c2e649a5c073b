/*
 * Shows a yes/no dialog asking to remove a downloaded product. createArguments builds the message
 * bundle and adds the product code. The listener is taken from the parent fragment, and a delete
 * request passes the stored code to it.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import com.rentania.mpuzzle.android.game.fragments.dialog.ProductDownloadDeleteListener

internal class DownloadDeleteConfirmFragment : BaseDialog() {

    private lateinit var downloadProductDeleteListener: ProductDownloadDeleteListener

    override fun isCloseButtonVisible() = false

    override fun notifyProductDeleteRequested() {
        // Needs arguments built by createArguments, since a missing product code throws here.
        // attachDeleteListener must already have run, or the lateinit field is unset.
        downloadProductDeleteListener.onProductDeleteRequested(requireArguments().getString(PRODUCT_CODE)!!)
    }

    override fun attachDeleteListener() {
        // The parent fragment must implement ProductDownloadDeleteListener, or this cast throws.
        downloadProductDeleteListener = parentFragment as ProductDownloadDeleteListener
    }

    override fun getFragmentTag(): String {
        return "ProductDownloadDeleteConfirmPopupFragment"
    }

    companion object {
        private const val PRODUCT_CODE = "productCode"

        fun createArguments(productCode: String): Bundle {
            val args = DialogBundleBuilder()
                .setMessage(AppContextHolder.getInstance().getString(StringRes.popup_remove_package))
                .setPositiveButton(AppContextHolder.getInstance().getString(StringRes.popup_yes))
                .setNegativeButton(AppContextHolder.getInstance().getString(StringRes.popup_no))
                .build()
            args.putString(PRODUCT_CODE, productCode)
            return args
        }
    }
}
