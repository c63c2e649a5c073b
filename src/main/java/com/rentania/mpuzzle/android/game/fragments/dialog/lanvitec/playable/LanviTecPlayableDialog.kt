/*
 * Shows a playable ad page full screen in a WebView and passes its events to an injected
 * presenter. onCreate reads the URL and name from the arguments and builds the presenter through
 * the application's component factory. onViewCreated attaches the presenter, which calls back into
 * showPlayable to set up the WebView and load the page. The WebView client reports page start and
 * finish for timing and hands Play Store detail links to the presenter. onDestroyView destroys the
 * WebView and then detaches the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import app.ui.binding3.ExtendedLanviTecPlayableBinding
import app.di.bratazo.ExtendedLanviTecPlayableComponentFactory
import app.di.bratazo.ExtendedLanviTecPlayableModule
import javax.inject.Inject
import res.Strings

class LanviTecPlayableDialog : BaseDialogFragment(), PlayableView {

    @Inject
    lateinit var presenter: PlayablePresenter

    private lateinit var binding: ExtendedLanviTecPlayableBinding

    /**
     * Inner so it can reach the binding and the presenter of this dialog.
     */
    private inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            binding.progressBar.visibility = View.GONE
            presenter.onPlayableLoaded()
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.progressBar.visibility = View.VISIBLE
            presenter.onPlayableStartLoading()
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Returning true stops the WebView from opening the store link itself, because the
         * presenter handles the click. Every other URL loads as usual.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url?.startsWith("https://play.google.com/store/apps/details?id=") == true) {
                presenter.onPlayableBtnClicked(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Adds no overrides, so it keeps the default WebChromeClient behavior.
     */
    class PlayableChromeClient : WebChromeClient()

    override fun isFullScreen(): Boolean =
        true

    override fun isBlurEnabled(): Boolean =
        false

    override fun getDialogName(): String =
        "PartnerApp"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ExtendedLanviTecPlayableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments become empty strings, so the presenter always gets a non-null URL and
        // name.
        val url = requireArguments().getString(ARG_PLAYABLE_URL) ?: ""
        val name = requireArguments().getString(ARG_PLAYABLE_NAME) ?: ""

        // The application context must implement ExtendedLanviTecPlayableComponentFactory;
        // otherwise this cast throws.
        val application = requireContext().applicationContext as ExtendedLanviTecPlayableComponentFactory
        application.createExtendedLanviTecPlayableComponent(
            ExtendedLanviTecPlayableModule(lifecycleScope, url, name)
        )
            .inject(this)
    }

    /**
     * The WebView is stopped and destroyed before the view goes away. The presenter is detached
     * last, after the page can no longer send callbacks.
     */
    override fun onDestroyView() {
        binding.webView.stopLoading()
        binding.webView.destroy()
        super.onDestroyView()

        presenter.detachView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Attaching leads the presenter to call showPlayable, so the binding must already be
        // inflated by getContentView.
        presenter.attachView(this)

        binding.close.setOnClickListener {
            onCloseButtonClicked(it)
        }
    }

    private fun onCloseButtonClicked(view: View) {
        presenter.onCloseClicked()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun initWebView() {
        binding.webView.setBackgroundColor(resources.getColor(android.R.color.transparent))
        binding.webView.webViewClient = MyWebViewClient()
        val webSettings = binding.webView.settings
        webSettings.allowFileAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.javaScriptEnabled = true
        binding.webView.webChromeClient = PlayableChromeClient()
    }

    /**
     * The client is set before loadUrl so the start and finish callbacks of this load reach the
     * presenter.
     */
    override fun showPlayable(playableUrl: String) {
        initWebView()
        binding.webView.visibility = View.VISIBLE
        binding.webView.loadUrl(playableUrl)
    }

    override fun hidePlayable() {
        binding.webView.visibility = View.INVISIBLE
    }

    override fun showInternetError() {
        navigationOrThrow.showInfoPopup(getString(Strings.internetError))
    }

    override fun closeWindow() {
        close()
    }

    companion object {

        private const val ARG_PLAYABLE_URL = "playable_url"
        private const val ARG_PLAYABLE_NAME = "playable_name"

        @JvmStatic
        fun createBundle(playableUrl: String, playableName: String): Bundle {
            val bundle = Bundle()
            bundle.putString(ARG_PLAYABLE_URL, playableUrl)
            bundle.putString(ARG_PLAYABLE_NAME, playableName)
            return bundle
        }
    }
}
