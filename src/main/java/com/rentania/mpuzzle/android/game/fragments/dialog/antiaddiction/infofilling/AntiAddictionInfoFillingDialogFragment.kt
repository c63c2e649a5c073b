/*
 * Shows a form dialog with name, ID and phone fields and passes their raw text to
 * InfoFillingPresenter.onSubmit. Submission happens from the submit button or from the Done action
 * on the phone field. The presenter is injected in onCreate and is attached and detached around
 * the view's lifetime. It is also told about each dismissal. As an InfoFillingView, the fragment
 * lets the presenter close it through exit().
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.antiaddiction.infofilling

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.core.di.AppComponentProvider
import app.core.di.modules.infofilling.InfoFillingModule
import com.rentania.mpuzzle.android.databinding.FragmentAntiAddictionInfoFillingBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import javax.inject.Inject

class AntiAddictionInfoFillingDialogFragment: BaseDialogFragment(), InfoFillingView {

    /**
     * Assigned in getContentView, which must run before onViewCreated sets the listeners that read
     * it.
     */
    private lateinit var vb: FragmentAntiAddictionInfoFillingBinding

    @Inject
    lateinit var presenter: InfoFillingPresenter

    override fun getDialogName(): String = "AntiAddictionInfoFilling"

    override fun isFullScreen(): Boolean = false
    override fun isBlurEnabled() = false

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = FragmentAntiAddictionInfoFillingBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onViewCreated, which is the first place presenter is used.
        AppComponentProvider.getInstance().appComponent.plus(InfoFillingModule()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        vb.submitBtn.setOnClickListener {

            // The fields are read at click time, so the latest text is sent, with no validation in
            // this class.
            val name = vb.nameInput.text.toString()
            val id = vb.idInput.text.toString()
            val phone = vb.phoneInput.text.toString()

            presenter.onSubmit(name, id, phone)
        }
        // Done on the last field submits exactly like the button; returning true consumes the
        // action, and any other action returns false so default handling continues.
        vb.phoneInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val name = vb.nameInput.text.toString()
                    val id = vb.idInput.text.toString()
                    val phone = vb.phoneInput.text.toString()
                    presenter.onSubmit(name, id, phone)
                    return@OnEditorActionListener true;
                }
                return@OnEditorActionListener false;
        });
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base dismissal handling, so the presenter learns of every dismissal
        // that reaches onDismiss, including closes it requested through exit.
        presenter.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detached after the base teardown, mirroring attachView in onViewCreated.
        presenter.detachView()
    }

    /**
     * Lets the presenter close the dialog without holding a reference to the fragment API.
     */
    override fun exit() {
        close()
    }
}
