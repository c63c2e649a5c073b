/*
 * Confirms removal of a package. A companion factory builds the arguments Bundle with PopupBuilder
 * and localized strings, then stores the package id in it. resolveListener takes the listener from
 * the parent fragment, and onYes reads the id back from the arguments and forwards it. The
 * fragment therefore needs those arguments and a parent that implements PackageDeleteListener.
 */
package app.dialog.confirm

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener
import com.rentania.utils.AppContext

class PackageDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var packageDeleteListener: PackageDeleteListener

    override fun onYes() {
        // requireArguments throws if no Bundle was set, and a missing key gives getLong's default
        // of 0.
        packageDeleteListener.onPackageDeleteConfirmed(requireArguments().getLong(PACKAGE_ID))
    }

    override fun resolveListener() {
        // Throws if there is no parent fragment or if it does not implement PackageDeleteListener.
        packageDeleteListener = parentFragment as PackageDeleteListener
    }

    override fun isBlurEnabled(): Boolean = false

    override fun getDialogName() = "PackageDeleteConfirmPopupFragment"

    companion object {

        private const val PACKAGE_ID = "packageId"

        fun createBundle(packageId: Long) =
            PopupBuilder()
                .description(
                    AppContext.getInstance().getString(StringResourceIds.popup_remove_package)
                )
                .positiveButton(AppContext.getInstance().getString(StringResourceIds.popup_yes))
                .negativeButton(AppContext.getInstance().getString(StringResourceIds.popup_no))
                .build()
                .also { it.putLong(PACKAGE_ID, packageId) }

        /**
         * Longer variant with packageName in the title, delete and cancel labels, and vertical()
         * layout. It uses the same id key, so onYes works with either bundle.
         */
        fun createDescriptionBundle(
            packageName: String, packageId: Long
        ) =
            PopupBuilder()
                .title(
                    AppContext.getInstance().getString(
                        StringResourceIds.popup_remove_package_title, packageName
                    )
                )
                .description(
                    AppContext.getInstance().getString(
                        StringResourceIds.delete_package_description
                    )
                )
                .positiveButton(
                    AppContext.getInstance().getString(StringResourceIds.delete_package)
                )
                .negativeButton(AppContext.getInstance().getString(StringResourceIds.cancel))
                .vertical()
                .build()
                .also { it.putLong(PACKAGE_ID, packageId) }
    }
}
