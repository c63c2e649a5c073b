/*
 * Shows a help page in a WebView and sends device and app details to the page after it loads. The
 * page client shows a progress view when a page starts and hides it when the page finishes. After
 * a load error it hides the WebView and shows a no-internet toast, and the ids from setIds go into
 * the script sent after each load. File uploads go through onShowFileChooser, which holds the
 * page's callback until onActivityResult answers request code 100. The presenter is injected in
 * onCreate and attached in onViewCreated, and WebView state saved with the fragment is restored
 * instead of loading the page again.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import javax.inject.Inject
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.utils.AppInfo

internal class HelpPageFragment : BaseFragment(), HelpPageView {

    @Inject lateinit var presenter: ShopDataSource

    private lateinit var vb: HelpPageBinding

    /**
     * Set by any load error and never cleared here, so every later page finish skips both the
     * script and the progress handling.
     */
    private var hasError = false
    /**
     * Pending upload callback from the page, which onActivityResult answers and then clears.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var marketId = ""
    private var zaldarenId = ""

    private val pageClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Skips the work once the fragment's view is gone, because setProgressVisible touches
            // the view binding.
            if (this@HelpPageFragment.view == null || hasError) {
                return
            }
            if (view != null) {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val version = Build.VERSION.RELEASE
                val versionName = AppInfo.getVersionName()
                val sdkVersion = Build.VERSION.SDK_INT

                evaluate(view, DeviceInfoScript(
                    manufacturer, model, version, versionName, sdkVersion, marketId, zaldarenId
                ))
            }
            setProgressVisible(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (this@HelpPageFragment.view != null) {
                setProgressVisible(true)
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            hasError = true
            if (this@HelpPageFragment.view != null) {
                showNoInternetError()
                setProgressVisible(false)
            }
        }
    }

    companion object {}

    private fun getHelpUrl(): String {
        return "https://helpdesk.example/hc/en/16-app-help/?p=android"
    }

    private fun openFileChooser(params: WebChromeClient.FileChooserParams): Boolean {
        val intent = params.createIntent()
        return try {
            // Request code 100 must match the check in onActivityResult, which delivers the picked
            // files.
            startActivityForResult(intent, 100)
            true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(hostActivity, "Can't Open file chooser", Toast.LENGTH_LONG).show()
            // Returning false tells the WebView that no chooser was opened.
            false
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        vb.progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showNoInternetError() {
        // INVISIBLE hides the page but keeps its layout space.
        vb.webView.visibility = View.INVISIBLE
        Notifier.Toaster.postResourceToast(
            context, StringResources2.no_internet_connection
        )
    }

    override fun configureTopBar(topBar: TopBarPresenter2) {
        super.configureTopBar(topBar)
        topBar.showBackButton()
        topBar.hideCoinsCounter()
        topBar.hideSettingsButton()
    }

    override fun setIds(marketId: String?, zaldarenId: String?) {
        // Null ids become empty strings, so the device script always receives a string.
        this.marketId = marketId ?: ""
        this.zaldarenId = zaldarenId ?: ""
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = HelpPageBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getScreenName(): String {
        return "HelpPage"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 100) {
            fileCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
            // Cleared so that a later result cannot reach a callback that has already been
            // answered.
            fileCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement ModuleProvider3 or this cast throws; injecting
        // here makes the presenter ready before onViewCreated attaches it.
        val module = requireContext().applicationContext as ModuleProvider3
        module
            .provideModule(CoroutineSessionFactory(ComponentFactory2.create(this)))
            .inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the WebView state lets onViewCreated restore the page and its history instead of
        // reloading the URL.
        vb.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        vb.webView.setBackgroundColor(resources.getColor(android.R.color.transparent))
        // The client above must be set before any load, so that its start, finish and error hooks
        // see the first page.
        vb.webView.webViewClient = pageClient
        vb.webView.settings.apply {
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
        }
        vb.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                fileCallback = filePathCallback
                return openFileChooser(fileChooserParams)
            }
        }
        if (savedInstanceState == null) {
            vb.webView.loadUrl(getHelpUrl())
        } else {
            vb.webView.restoreState(savedInstanceState)
        }
    }
}
