/*
 * Offers rename and delete choices for a package, with the package name in the description. It
 * passes the selected option plus the package id from its arguments to the parent fragment's
 * EditPackageOptionsListener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class EditPackageOptionsDialogFragment : OptionsDialogFragment() {

    private lateinit var editPackageOptionsListener: EditPackageOptionsListener

    interface EditPackageOptionsListener {
        fun onEditPackageOptionSelected(optionType: OptionType, packageId: Long)
    }

    override fun onResult(optionType: OptionType) {
        // Forwards every option type unchanged; the listener decides what RENAME or DELETE means.
        editPackageOptionsListener.onEditPackageOptionSelected(optionType, arguments!!.getLong(PACKAGE_ID))
    }

    override fun setupResultListener() {
        // The cast throws during onCreate if the parent fragment lacks this interface, since
        // setupResultListener runs there.
        editPackageOptionsListener = parentFragment as EditPackageOptionsListener
    }

    override fun getDialogName() = "EditPackageOptionsDialogFragment"

    companion object {

        private const val PACKAGE_ID = "packageId"

        fun createArguments(packageId: Long, name: String) = OptionsDialogBuilder()
                .setRequestType(OptionsRequestType.EDIT_PACKAGE)
                .setDescription(AppContext.getInstance().getString(R.string.ps_popup_album_title, name))
                .addOption(Option(OptionType.RENAME, AppContext.getInstance().getString(R.string.ps_popup_rename_package), R.layout.popup_btn_green))
                .addOption(Option(OptionType.DELETE, AppContext.getInstance().getString(R.string.ps_popup_delete_package), R.layout.popup_btn_green))
                .build()
                .apply {
                    // This key must match the one onResult reads.
                    this.putLong(PACKAGE_ID, packageId)
                }
    }
}
