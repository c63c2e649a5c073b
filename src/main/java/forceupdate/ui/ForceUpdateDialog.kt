/*
 * Shows a non-cancelable force-update dialog and forwards its button and back press to an injected
 * presenter. onCreate injects the presenter, getContentView inflates the binding, onViewCreated
 * attaches the view and wires the button, and onDestroyView detaches it.
 */
package forceupdate.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.forceupdate.DialogForceUpdateBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import app.forceupdate.ForceUpdateComponentFactory
import app.forceupdate.ForceUpdateModule

class ForceUpdateDialog : BaseDialogFragment() {

    /**
     * Assigned only in getContentView.
     */
    private lateinit var vb: DialogForceUpdateBinding
    lateinit var presenter: ForceUpdatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens here so presenter is set before onViewCreated and onCreateDialog use
        // it. The cast throws unless the application implements ForceUpdateComponentFactory.
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as ForceUpdateComponentFactory)
            .createForceUpdateComponent(ForceUpdateModule(this.lifecycleScope)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside touches no longer dismiss the dialog, and the back key reaches the overridden
        // onBackPressed.
        setCancelable(false)

        presenter.attachView(this)
        vb.button.setOnClickListener(::onUpdateClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter keeps no view once the view is
        // destroyed.
        presenter.detachView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), theme) {
            // A back press asks the presenter to close the app instead of dismissing the dialog.
            override fun onBackPressed() = presenter.closeApp()
        }

    override fun isFullScreen(): Boolean = false

    override fun getDialogName(): String = "ForceUpdateDialog"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = DialogForceUpdateBinding.inflate(inflater)
        return vb.root
    }

    private fun onUpdateClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.updateApp()
    }
}
