/*
 * Dialog shown before an interstitial, with its behavior delegated to an injected presenter.
 * onCreate reads the InterstitialInfo argument and builds the injection component with it.
 * onViewCreated attaches the view and wires the watch and close buttons, and onDestroyView
 * detaches it. The presenter then drives the UI through the view methods: close-button visibility,
 * countdown text, close requests and continue events.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

class InterstitialDelayDialog : BaseDialogFragment(), AlreTecView {

    @Inject
    lateinit var presenter: AlreTecPresenter

    private lateinit var binding: AlreTecDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must come from newArguments; a missing bundle or a value of another type makes
        // this throw.
        val info = requireArguments().getSerializable("interstitial_info") as InterstitialInfo
        (requireContext().applicationContext as AlreTecComponentProvider)
            .createAlreTecComponent(AlreTecModule(FragmentHosts.of(this), info))
            .inject(this)
        // Back presses and outside touches cannot dismiss the dialog, so closing goes only through
        // the presenter.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter holds no view after the view is
        // gone.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        binding.watchButton.setOnClickListener { onWatchClick() }
        binding.closeButton.setOnClickListener { onCloseClick() }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        // binding is assigned here and must be set before onViewCreated and the view methods touch
        // it.
        binding = AlreTecDialogBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun isFullScreen() = false

    override fun getScreenName() = "PopupBeforeInter"

    override fun setCloseButtonVisible(isVisible: Boolean) {
        // INVISIBLE keeps the button's layout space, so the dialog does not shift when the button
        // appears.
        binding.closeButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun showCountdown(time: Long) {
        // The watch-button string is a format pattern that receives the remaining time.
        binding.watchButton.text = getString(StringResources2.ad_delay_button_watch).format(time)
    }

    override fun onCloseRequested() {
        close()
    }

    override fun sendContinueEvent(isContinued: Boolean) {
        presenter.showDialog(getScreenName(), isContinued)
    }

    private fun onWatchClick() {
        presenter.reset()
    }

    private fun onCloseClick() {
        presenter.dismiss()
    }

    companion object {

        /**
         * Uses the same key that onCreate reads.
         */
        fun newArguments(info: InterstitialInfo): Bundle {
            return Bundle().apply {
                putSerializable("interstitial_info", info)
            }
        }
    }
}
