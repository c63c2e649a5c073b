/*
 * Offers rename and delete choices for a single puzzle and reports the chosen option to the parent
 * fragment, together with the puzzle id stored in its arguments, instead of using the generic
 * callback.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class BraneTroOptionsDialogFragment : OptionsDialogFragment() {

    private lateinit var braneTroOptionsListener: BraneTroOptionsListener

    interface BraneTroOptionsListener {
        fun onBraneTroOptionSelected(optionType: OptionType, puzzleId: Long)
    }

    override fun onResult(optionType: OptionType) {
        // Reads the id saved by createArguments; if that key were absent getLong would return 0.
        braneTroOptionsListener.onBraneTroOptionSelected(optionType, arguments!!.getLong(PUZZLE_ID))
    }

    override fun setupResultListener() {
        // The parent fragment must implement BraneTroOptionsListener, otherwise this cast throws
        // while the dialog is created.
        braneTroOptionsListener = parentFragment as BraneTroOptionsListener
    }

    override fun getDialogName() = "BraneTroOptionsDialogFragment"

    companion object {

        private const val PUZZLE_ID = "puzzleId"

        fun createArguments(puzzleId: Long) = OptionsDialogBuilder()
                .setRequestType(OptionsRequestType.EDIT_PUZZLE)
                .setDescription(AppContext.getInstance().getString(R.string.ps_popup_edit_puzzle))
                .addOption(Option(OptionType.RENAME, AppContext.getInstance().getString(R.string.ps_popup_rename_package), R.layout.popup_btn_green))
                .addOption(Option(OptionType.DELETE, AppContext.getInstance().getString(R.string.ps_popup_delete_package), R.layout.popup_btn_green))
                .build()
                .apply {
                    // Adds the puzzle id to the bundle the builder produced, next to the builder's
                    // own keys.
                    this.putLong(PUZZLE_ID, puzzleId)
                }
    }
}
