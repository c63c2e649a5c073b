/*
 * Confirmation popup for deleting a package that reports a positive answer to its parent fragment,
 * which must implement PackageDeleteListener. The parent is resolved in setupResultListener and
 * stored in a lateinit field that onPositiveResult uses. onPositiveResult reads the package id
 * back from the arguments. The two companion builders produce either a plain yes/no text set or a
 * titled, vertical variant, and both store the id under the same key.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class PackageDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var packageDeleteListener: PackageDeleteListener

    override fun getDialogName(): String = "PackageDeleteConfirmPopupFragment"

    override fun setupResultListener() {
        // The cast throws if there is no parent fragment or the parent does not implement
        // PackageDeleteListener.
        packageDeleteListener = parentFragment as PackageDeleteListener
    }

    override fun isBlurEnabled(): Boolean = false

    override fun onPositiveResult() {
        // arguments!! throws when the fragment has no arguments; if the id key is missing, getLong
        // returns 0 and that 0 is reported.
        packageDeleteListener.onPackageDeleteConfirmed(arguments!!.getLong(PACKAGE_ID))
    }

    companion object {
        private const val PACKAGE_ID: String = "packageId"

        fun createArgs(packageId: Long): Bundle {
            val args: Bundle = ConfirmPopupParamsBuilder()
                .description(AppContext.getInstance().getString(R.string.popup_remove_package))
                .positiveButton(AppContext.getInstance().getString(R.string.popup_yes))
                .negativeButton(AppContext.getInstance().getString(R.string.popup_no))
                .build()

            // The id is added to the same Bundle the builder produced, so the popup text and the
            // id travel together as this fragment's arguments.
            args.putLong(PACKAGE_ID, packageId)

            return args
        }

        /**
         * packageName is formatted into the title string, and only this variant uses vertical()
         * and the delete/cancel button labels.
         */
        fun createArgsWithTitle(packageName: String, packageId: Long): Bundle {
            val args: Bundle = ConfirmPopupParamsBuilder()
                .title(AppContext.getInstance().getString(R.string.popup_remove_package_title, packageName))
                .description(AppContext.getInstance().getString(R.string.delete_package_description))
                .positiveButton(AppContext.getInstance().getString(R.string.delete_package))
                .negativeButton(AppContext.getInstance().getString(R.string.cancel))
                .vertical()
                .build()

            args.putLong(PACKAGE_ID, packageId)

            return args
        }
    }
}
