/*
 * Full-screen dialog fragment that shows a URL in a WebView and reports page events to an injected
 * presenter. onCreate reads the URL and name from arguments built by createArguments and injects
 * the presenter through a component from the application context. onViewCreated attaches the
 * fragment as the presenter's view and onDestroyView detaches it. loadPlayable configures the
 * WebView and then loads the page; page start and finish toggle the progress bar and notify the
 * presenter, and store-details links go to the presenter instead of the WebView.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.ExtendedLanviTecPlayableBinding
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable.PlayableView

class PlayableFragment : BaseDialogFragment(), PlayableView {

    @Inject
    lateinit var presenter: WebPageView

    private lateinit var vb: ExtendedLanviTecPlayableBinding

    override fun getScreenName(): String = STATIC_SCREEN_NAME

    override fun isFullScreen(): Boolean = true

    override fun shouldDimBackground(): Boolean = false

    /**
     * setupWebView runs before the block, so clients and settings are in place before loadUrl;
     * they are applied again on every call.
     */
    override fun loadPlayable(playableUrl: String) = setupWebView().also {
        vb.webView.visibility = View.VISIBLE
        vb.webView.loadUrl(playableUrl)
    }

    override fun requestClose() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments bundle was set; a missing key becomes an empty
        // string.
        val url = requireArguments().getString(KEY_PLAYABLE_URL).orEmpty()
        val name = requireArguments().getString(KEY_PLAYABLE_NAME).orEmpty()

        val component = requireContext()
            .applicationContext
            .let {
                // The cast throws ClassCastException if the application object does not implement
                // ExtendedLanviTecPlayableComponentProvider.
                it as ExtendedLanviTecPlayableComponentProvider
            }
            .component(PlayableModule(ComponentFactory2.create(this), url, name))

        // Injection must happen here, before onViewCreated touches the lateinit presenter, which
        // would otherwise throw.
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // vb is first assigned here, so any code reading it before the view is created throws.
        vb = ExtendedLanviTecPlayableBinding.inflate(inflater, container, false)

        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        // The close button goes through the presenter; requestClose is what actually calls
        // close().
        vb.close.setOnClickListener {
            presenter.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        vb.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun setupWebView() {

        val client = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                vb.progressBar.visibility = View.GONE
                presenter.hideLoading()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                vb.progressBar.visibility = View.VISIBLE
                presenter.showLoading()
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url != null) {
                    // A URL containing the store-details prefix goes to presenter.loadUrl, and
                    // returning true stops the WebView from loading it; other URLs and null use
                    // the default handling.
                    if (url.contains("https://play.google.com/store/apps/details?id=")) {
                        presenter.loadUrl(url)
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        vb.webView.also {

            it.setBackgroundColor(resources.getColor(android.R.color.transparent))
            it.webViewClient = client

            it.settings.apply {
                allowFileAccess = true
                // Overview mode with a wide viewport fits the page to the screen width; pinch zoom
                // works while the on-screen zoom buttons stay hidden.
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
            }

            it.webChromeClient = PlayableChromeClient()
        }
    }

    /**
     * No overrides, so WebChromeClient keeps its default behaviour.
     */
    class PlayableChromeClient internal constructor() : WebChromeClient()

    companion object {

        /**
         * Builds the bundle that onCreate reads back under the same two keys.
         */
        fun createArguments(playableUrl: String, playableName: String): Bundle {
            return Bundle().apply {
                putString(KEY_PLAYABLE_URL, playableUrl)
                putString(KEY_PLAYABLE_NAME, playableName)
            }
        }

        private const val KEY_PLAYABLE_URL = "playable_url"
        private const val KEY_PLAYABLE_NAME = "playable_name"
        private const val STATIC_SCREEN_NAME = "PartnerApp"
    }
}
