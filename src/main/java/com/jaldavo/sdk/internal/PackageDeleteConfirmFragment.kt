/*
 * Confirmation dialog for deleting a package. A builder in the companion creates the argument
 * bundle with the texts and the packageId; on confirmation the id is read back and passed to the
 * parent fragment's listener. The dialog cannot be dismissed with Back.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import com.rentania.utils.AppContext
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener

class PackageDeleteConfirmFragment: BaseDialog() {

    private lateinit var packageDeleteListener: PackageDeleteListener

    override val tagName: String = "PackageDeleteConfirmPopupFragment"

    override fun bindDeleteListener() {
        // The parent fragment must implement PackageDeleteListener, or this cast throws
        // ClassCastException.
        packageDeleteListener = parentFragment as PackageDeleteListener
    }

    override fun onDeleteConfirmed() {
        // requireArguments throws if no bundle was set; getLong yields 0 when the packageId key is
        // absent.
        packageDeleteListener.onPackageSelected(requireArguments().getLong("packageId"))
    }

    override fun isCancelableByBack(): Boolean = false

    companion object {
        /**
         * Both builders store the id under the packageId key read in onDeleteConfirmed.
         */
        fun createDeleteArgs(packageId: Long): Bundle = DialogBundleBuilder()
            .setMessage(AppContext.getInstance().getString(StringResources2.popup_remove_package))
            .setPositiveText(AppContext.getInstance().getString(StringResources2.popup_yes))
            .setNegativeText(AppContext.getInstance().getString(StringResources2.popup_no))
            .build()
            .apply { putLong("packageId", packageId) }

        /**
         * Adds a title formatted with packageName and destructive styling, and uses different
         * message and button texts.
         */
        fun createDeleteArgsWithName(packageName: String, packageId: Long): Bundle = DialogBundleBuilder()
            .setTitle(AppContext.getInstance().getFormattedString(StringResources2.popup_remove_package_title, packageName))
            .setMessage(AppContext.getInstance().getString(StringResources2.delete_package_description))
            .setPositiveText(AppContext.getInstance().getString(StringResources2.delete_package))
            .setNegativeText(AppContext.getInstance().getString(StringResources2.cancel))
            .setDestructive()
            .build()
            .apply { putLong("packageId", packageId) }
    }
}
