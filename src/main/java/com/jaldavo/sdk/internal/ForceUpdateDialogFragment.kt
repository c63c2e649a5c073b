/*
 * Non-cancelable, non-fullscreen dialog that injects a presenter, stays attached to it while its
 * view lives, and reports a button tap as success and a back press as failure.
 */
package com.jaldavo.sdk.internal

import app.binding.forceupdate.DialogForceUpdateBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import com.rentania.mpuzzle.android.PuzzleListener
import app.di5.NavigationFactory

internal class ForceUpdateDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var presenter: PuzzleListener
    private lateinit var binding: DialogForceUpdateBinding

    override fun getScreenName(): String = "ForceUpdateDialog"

    override fun isFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs here, before any view callback uses presenter; the application must
        // implement ForceUpdateComponentProvider, or the cast throws.
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as ForceUpdateComponentProvider)
            .component(NavigationFactory(FragmentComponents.create(this)))
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Back presses go to the presenter instead of dismissing the dialog.
             */
            override fun onBackPressed() {
                presenter.onFailure()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops outside touches and default back handling from dismissing the dialog.
        isCancelable = false
        // Paired with detachView in onDestroyView.
        presenter.attachView(this)
        binding.button.setOnClickListener { onButtonClick(it) }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DialogForceUpdateBinding.inflate(inflater)
        return binding.root
    }

    private fun onButtonClick(view: View) {
        presenter.onSuccess()
    }
}
