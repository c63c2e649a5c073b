/*
 * Shows a confirm popup about anti-addiction blocking whose only configured button is the
 * edit-name action, and the user cannot dismiss it. Back presses are ignored and isCancelable is
 * turned off once the view exists. Choosing the button calls presenter.onEditNameClick. The
 * presenter is injected in onCreate, attached in onViewCreated and detached in onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.antiaddiction.block

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.common.di.AppComponentProvider
import app.common.di.dialogs.antiaddiction.AntiAddictionBlockModule
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupParamsBuilder
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.ResUtils
import javax.inject.Inject

class AntiAddictionBlockDialogFragment : ConfirmPopupFragment() {

    @Inject
    lateinit var presenter: AntiAddictionBlockPresenter

    override fun getDialogName() = "AntiAddictionBlockDialogFragment"

    /**
     * Blur is turned off for this popup.
     */
    override fun isBlurEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentProvider.getInstance().getAppComponent()
            .createAntiAddictionBlockComponent(AntiAddictionBlockModule())
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(getLifecycleActivity()!!, theme) {
            override fun onBackPressed() {
                // Ignored so the popup can't be dismissed with back
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * The base handling runs first, then the presenter reacts to the edit-name choice.
     */
    override fun onNegativeResult() {
        super.onNegativeResult()
        presenter.onEditNameClick()
    }

    /**
     * Replaces the base result-listener setup with nothing. The button's result reaches the
     * presenter through onNegativeResult instead.
     */
    override fun setupResultListener() {
        // do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        // Together with the ignored back press, this stops the dialog from being cancelled.
        isCancelable = false
    }

    companion object {
        @JvmStatic
        fun createBundle(): Bundle =
            ConfirmPopupParamsBuilder()
                .title(R.string.anti_addiction_block_title)
                .description(R.string.anti_addiction_block_description)
                .positiveButton(null)
                .negativeButton(ResUtils.getInstance().getString(R.string.anti_addiction_block_edit_name))
                .build()
    }
}
