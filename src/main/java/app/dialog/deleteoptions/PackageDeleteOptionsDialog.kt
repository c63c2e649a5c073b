/*
 * Offers two choices for a puzzle package, removing its downloaded images or removing it from the
 * collection, and forwards the pick with the package id to the parent fragment. createBundle
 * builds the arguments, resolveCallback binds the parent as both listeners, and onOptionSelected
 * dispatches the chosen option.
 */
package app.dialog.deleteoptions

import android.os.Bundle
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener
import com.rentania.mpuzzle.android.game.fragments.dialog.PuzzlesDeleteListener
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option
import com.rentania.utils.AppContext

class PackageDeleteOptionsDialog : OptionsDialogFragment() {

    private lateinit var puzzlesDeleteListener: PuzzlesDeleteListener
    private lateinit var packageDeleteListener: PackageDeleteListener

    /**
     * Both handled branches read packageId from the arguments that createBundle sets; any other
     * option type is ignored.
     */
    override fun onOptionSelected(optionType: OptionType) {
        when (optionType) {
            OptionType.DELETE_IMAGES -> puzzlesDeleteListener.onPuzzlesDeleteConfirmed(requireArguments().getLong("packageId"))
            OptionType.DELETE_PACKAGE -> packageDeleteListener.onPackageDeleteConfirmed(requireArguments().getLong("packageId"))
            else -> { /* do nothing */ }
        }
    }

    /**
     * The parent fragment must implement both listener interfaces, or a cast throws; if this never
     * runs, onOptionSelected hits an unset lateinit field.
     */
    override fun resolveCallback() {
        puzzlesDeleteListener = parentFragment as PuzzlesDeleteListener
        packageDeleteListener = parentFragment as PackageDeleteListener
    }

    override fun isBlurEnabled(): Boolean = false

    override fun getDialogName(): String = "DeletePackageOrPuzzlesOptionsDialogFragment"

    companion object {
        fun createBundle(packageName: String, packageId: Long): Bundle {
            val bundle = OptionsDialogBuilder()
                .requestType(OptionsRequestType.REQUEST_DELETE_PACKAGE_OR_PUZZLES)
                .title(AppContext.getInstance().getString(StringResourceIds.popup_remove_package_title, packageName))
                .description(AppContext.getInstance().getString(StringResourceIds.delete_package_or_puzzles_description))
                .addOption(Option(OptionType.DELETE_IMAGES, AppContext.getInstance().getString(StringResourceIds.delete_download), ViewIdResources.popup_btn_green))
                .addOption(Option(OptionType.DELETE_PACKAGE, AppContext.getInstance().getString(StringResourceIds.delete_from_collection), ViewIdResources.popup_btn_orange))
                .build()
            // Added after build because the builder has no setter for it; onOptionSelected reads
            // it back under this key.
            bundle.putLong("packageId", packageId)
            return bundle
        }
    }
}
