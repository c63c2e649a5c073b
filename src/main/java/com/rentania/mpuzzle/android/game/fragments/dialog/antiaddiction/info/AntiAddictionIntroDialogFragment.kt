/*
 * Shows a confirmation popup with an intro title and description, no positive button, and a
 * negative button labelled with the register string. Pressing that negative button is forwarded to
 * the injected IntroPresenter's onRegisterClick. The presenter is injected in onCreate, attached
 * in onViewCreated and detached in onDestroyView. The popup cannot be cancelled, so the user has
 * to use its button.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.antiaddiction.info

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.core.di.AppComponentProvider
import app.core.di.modules.intro.IntroModule
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupParamsBuilder
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext
import javax.inject.Inject

class AntiAddictionIntroDialogFragment: ConfirmPopupFragment() {


    companion object{

        @JvmStatic
        fun createBundle(): Bundle {
            // Built as arguments for this fragment, so the register action sits on the negative
            // button and the positive slot is given null.
            return ConfirmPopupParamsBuilder()
                .title(R.string.anti_addiction_intro_title)
                .description(R.string.anti_addiction_intro_description)
                .positiveButton(null)
                .negativeButton(AppContext.getInstance().getString(R.string.anti_addiction_intro_register))
                .build()
        }
    }

    @Inject
    lateinit var presenter: IntroPresenter

    override fun getDialogName(): String = "AntiAddictionIntroDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onViewCreated reads presenter; the lateinit field
        // would throw if it were read while still unset.
        AppComponentProvider.getInstance().appComponent.plus(IntroModule()).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds an IntroDialog with the fragment's own theme instead of the dialog the base popup
        // would create.
        val activity: FragmentActivity = lifecycleActivity!!
        val theme = theme
        return IntroDialog(activity, theme)
    }

    // The negative button carries the register action
    override fun onNegativeResult() {
        presenter.onRegisterClick()
    }

    override fun setupResultListener() {

    }

    override fun isBlurEnabled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only once the view exists and paired with detachView in onDestroyView, so the
        // presenter talks to this fragment only while it has a view.
        presenter.attachView(this)
        // With isCancelable false, back presses and outside touches do not dismiss the popup.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

}
