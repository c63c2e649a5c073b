/*
 * Shows a two-option dialog for one package and passes the chosen action to the parent fragment.
 * createArguments builds the argument bundle with both options and stores the package id.
 * resolveCallback binds the parent fragment as both listeners. notifyOptionSelected then reads the
 * id back from the arguments and calls the listener that matches the action.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option
import com.rentania.utils.AppContext

class DeletePackageOrPuzzlesOptionsDialog : OptionsDialogFragment() {

    /**
     * Both listeners are set only by resolveCallback, so reading either one before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var puzzlesDeleteListener: PuzzlesDeleteListener
    private lateinit var packageDeleteListener: PackageDeleteListener

    override fun shouldDimBackground(): Boolean {
        return false
    }

    override fun notifyOptionSelected(optionType: PackConflictAction) {
        // DELETE_IMAGES goes to deletePuzzles and DELETE_PACKAGE goes to onPackageSelected, and
        // any other action is ignored. If the arguments hold no packageId, getLong returns 0.
        when (optionType) {
            PackConflictAction.DELETE_IMAGES -> puzzlesDeleteListener.deletePuzzles(requireArguments().getLong("packageId"))
            PackConflictAction.DELETE_PACKAGE -> packageDeleteListener.onPackageSelected(requireArguments().getLong("packageId"))
            else -> {}
        }
    }

    override fun resolveCallback() {
        // The same parent is cast to both interfaces, so it must implement both or a
        // ClassCastException is thrown.
        puzzlesDeleteListener = parentFragment as PuzzlesDeleteListener
        packageDeleteListener = parentFragment as PackageDeleteListener
    }

    override fun getScreenName(): String {
        return "DeletePackageOrPuzzlesOptionsDialogFragment"
    }

    companion object {

        fun createArguments(packageName: String, packageId: Long): Bundle {
            val bundle = DialogRequestBuilder()
                .setRequestType(RequestType.REQUEST_DELETE_PACKAGE_OR_PUZZLES)
                .setTitle(AppContext.getInstance().getString(StringRes.popup_remove_package_title, packageName))
                .setDescription(AppContext.getInstance().getString(StringRes.delete_package_or_puzzles_description))
                .addOption(
                    Option(
                        PackConflictAction.DELETE_IMAGES,
                        AppContext.getInstance().getString(StringRes.delete_download),
                        ViewResourceIds.popup_btn_green
                    )
                )
                .addOption(
                    Option(
                        PackConflictAction.DELETE_PACKAGE,
                        AppContext.getInstance().getString(StringRes.delete_from_collection),
                        ViewResourceIds.popup_btn_orange
                    )
                )
                .build()
            // This key must match the one read in notifyOptionSelected.
            bundle.putLong("packageId", packageId)
            return bundle
        }
    }
}
