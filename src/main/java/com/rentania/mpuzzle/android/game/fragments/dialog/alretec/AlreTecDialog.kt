/*
 * Shows a non-cancelable popup before an interstitial ad. It has a countdown on the watch button
 * and an optional button to disable ads. onCreate reads the InterstitialInfo from the arguments
 * and injects the presenter through a component that the application context builds. onViewCreated
 * attaches the presenter and wires both buttons to it, and onDestroyView detaches it. From then on
 * the presenter drives this fragment through the AlreTecView callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.alretec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.alretec.di.AlreTecComponentFactory
import app.alretec.di.AlreTecModule
import binding.AdDelayBinding
import ads.InterstitialInfo
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import javax.inject.Inject

class AlreTecDialog : BaseDialogFragment(), AlreTecView {

    override fun getDialogName(): String = "PopupBeforeInter"

    override fun isFullScreen(): Boolean = false

    private lateinit var binding: AdDelayBinding
    @Inject
    lateinit var presenter : AlreTecPresenter

    companion object {
        private const val KEY_INTERSTITIAL_INFO = "interstitial_info"

        @JvmStatic
        fun createBundle(info: InterstitialInfo): Bundle {
            return Bundle().apply {
                putSerializable(KEY_INTERSTITIAL_INFO, info)
            }
        }
    }

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        binding = AdDelayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement AlreTecComponentFactory or the cast fails. The
        // module gets the fragment's lifecycleScope, so coroutines the presenter launches end with
        // this fragment.
        val info = requireArguments().getSerializable(KEY_INTERSTITIAL_INFO) as InterstitialInfo
        (requireContext().applicationContext as AlreTecComponentFactory)
            .createAlreTecComponent(AlreTecModule(lifecycleScope, info))
            .inject(this)
        // Back press and outside taps cannot dismiss the popup, so it closes only through exit.
        setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter's view follows the view's
        // lifecycle, not the fragment's.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching can call exit at once when no interstitial is ready, and it starts the
        // three-second countdown that updates the watch button.
        presenter.attachView(this)

        binding.watchAdsButton.setOnClickListener {
            presenter.onClickShowAds()
        }

        binding.disableAdsButton.setOnClickListener {
            presenter.onClickDisableAds()
        }
    }

    override fun setNoAdsButtonVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // it is hidden.
        binding.disableAdsButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun showSecondsRemain(time: Long) {
        // The template takes the remaining whole seconds as its single format argument, for
        // example 2.
        val template = this.getString(StringResourceIds.ad_delay_button_watch)
        binding.watchAdsButton.text = String.format(template, time)
    }

    override fun exit() {
        close()
    }

    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        // Supplies this dialog's name; the presenter adds the last recorded button choice.
        presenter.sendDialogCloseEvent(getDialogName(), isContinued)
    }
}
