/*
 * Asks whether to remove only a package's downloaded images or the whole package from the
 * collection. It routes the answer, with the package id from its arguments, to one of two listener
 * interfaces on the parent fragment. Unlike the base dialog it does not blur the background.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener
import com.rentania.mpuzzle.android.game.fragments.dialog.PuzzlesDeleteListener
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class DeletePackageOrPuzzlesOptionsDialogFragment : OptionsDialogFragment() {

    private lateinit var puzzlesDeleteListener: PuzzlesDeleteListener
    private lateinit var packageDeleteListener: PackageDeleteListener

    override fun onResult(optionType: OptionType) {
        // DELETE_PACKAGE goes to the package listener and DELETE_IMAGES to the puzzles listener;
        // any other option type is ignored.
        when (optionType) {
            OptionType.DELETE_PACKAGE -> packageDeleteListener.onPackageDeleteConfirmed(arguments!!.getLong(PACKAGE_ID))
            OptionType.DELETE_IMAGES -> puzzlesDeleteListener.onPuzzlesDeleteConfirmed(arguments!!.getLong(PACKAGE_ID))
            else -> {}
        }
    }

    override fun setupResultListener() {
        // Both casts target the same parent fragment, so it must implement both interfaces or
        // dialog creation throws.
        puzzlesDeleteListener = parentFragment as PuzzlesDeleteListener
        packageDeleteListener = parentFragment as PackageDeleteListener
    }

    override fun needBlurBackground() = false

    override fun getDialogName() = "DeletePackageOrPuzzlesOptionsDialogFragment"

    companion object {

        private const val PACKAGE_ID = "packageId"

        fun createArguments(packageName: String, packageId: Long) = OptionsDialogBuilder()
                .setRequestType(OptionsRequestType.REQUEST_DELETE_PACKAGE_OR_PUZZLES)
                .setTitle(AppContext.getInstance().getString(R.string.popup_remove_package_title, packageName))
                .setDescription(AppContext.getInstance().getString(R.string.delete_package_or_puzzles_description))
                .addOption(Option(OptionType.DELETE_IMAGES, AppContext.getInstance().getString(R.string.delete_download), R.layout.popup_btn_green))
                .addOption(Option(OptionType.DELETE_PACKAGE, AppContext.getInstance().getString(R.string.delete_from_collection), R.layout.popup_btn_orange))
                .build()
                .apply {
                    // Stored under the one key that onResult reads for both outcomes.
                    this.putLong(PACKAGE_ID, packageId)
                }
    }
}
