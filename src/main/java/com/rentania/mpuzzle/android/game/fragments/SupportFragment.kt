/*
 * Shows the support page in a WebView and, after each page load without errors, runs a JavaScript
 * URL that fills one form field with device, app, market and xid details. The WebViewClient drives
 * the progress bar; on a load error it hides the page, shows a no-connection toast and sets a flag
 * that stops any later script injection. When the page asks for a file, onShowFileChooser stores
 * the page's callback and launches a chooser, and onActivityResult hands the result back and
 * clears the callback. WebView history is saved with the fragment state and restored instead of
 * reloading the page.
 */
package com.rentania.mpuzzle.android.game.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment
import com.rentania.mpuzzle.android.constants.AppConfig
import com.rentania.mpuzzle.android.session.Session
import com.rentania.utils.Messages
import java.util.Locale

class SupportFragment : NetworkFragment() {

    /**
     * Becomes true on a load error; while it is true, onPageFinished returns before injecting the
     * script or hiding the progress bar, which onReceivedError has already hidden.
     */
    private var mIsError = false

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // WebView callbacks can arrive after the fragment's view is destroyed, and
            // showProgress calls requireView, which would throw, so the method returns early.
            if (getView() == null) {
                return
            }
            if (mIsError) {
                return
            }
            if (view != null) {
                // Fills the five %s slots of JS in order: "manufacturer model release", the app
                // version, the SDK level, the market id and the xid.
                val jsone = String.format(
                    JS, Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE,
                    AppConfig.APP_VERSION, Build.VERSION.SDK_INT, Session.getInstance().marketId, Session.getInstance().xid
                )
                // Loading a javascript: URL runs the script inside the current page, writing the
                // summary into the eighth input element (index 7).
                view.loadUrl(jsone)
            }
            showProgress(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (getView() == null) {
                return
            }
            showProgress(true)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // Set before the view check so the error is recorded even when the view is already
            // gone.
            mIsError = true
            if (getView() == null) {
                return
            }
            showWebViewError()
            showProgress(false)
        }
    }

    /**
     * getISO3Language returns three letters, so Japanese gives "jpn" and its first two letters
     * "jp" pick the /ja page, Korean "kor" gives "ko" and picks /ko, and anything else, such as
     * "eng" giving "en", uses the base address.
     */
    private val url: String
        get() = Locale.getDefault().run {
            when (iso3Language.substring(0, 2)) {
                "jp" -> AppConfig.SUPPORT_URL + "/ja"
                "ko" -> AppConfig.SUPPORT_URL + "/ko"
                else -> AppConfig.SUPPORT_URL
            }
        }

    /**
     * Holds the page's file-input callback from onShowFileChooser until onActivityResult answers
     * it.
     */
    private var filePathCallback: ValueCallback<Array<android.net.Uri>>? = null

    /**
     * Returns true when the chooser activity starts, so the WebView waits for the callback;
     * returns false, after a toast, when no activity can handle the intent.
     */
    private fun openFileChooser(params: WebChromeClient.FileChooserParams): Boolean {
        val intent = params.createIntent()
        return try {
            startActivityForResult(intent, REQUEST_CHOOSE_FILE)
            true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(mActivity, "Can't Open file chooser", Toast.LENGTH_LONG).show()
            false
        }
    }

    private fun showProgress(visiable: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
            if (visiable) View.VISIBLE else View.GONE
    }

    private fun showWebViewError() {
        val webView = requireView().findViewById<WebView>(R.id.webView)
        // INVISIBLE hides the page but keeps its space in the layout.
        webView.visibility = View.INVISIBLE
        Messages.TOASTER.showMessage(context, com.rentania.mpuzzle.gp.R.string.no_internet_connection)
    }

    override fun getLayoutId() = com.rentania.mpuzzle.gp.R.layout.fragment_faq

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every chooser result, a cancel too, is parsed into a Uri array and handed to the page.
        if (requestCode == REQUEST_CHOOSE_FILE) {
            filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
            )
            // Cleared so the same callback is not answered twice and the next request stores its
            // own.
            filePathCallback = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<WebView>(R.id.webView)) {
            // A transparent background lets the fragment layout show through while the page is
            // still loading.
            setBackgroundColor(resources.getColor(android.R.color.transparent))
            webViewClient = this@SupportFragment.webViewClient
            with(settings) {
                allowFileAccess = true
                // load page resize by device screen
                // Load a page in simple scaling mode and make a page fitted screen width
                loadWithOverviewMode = true
                // set wide view for fitted device screen width (It works with LoadWithOverviewMode)
                useWideViewPort = true
                // Allow the page to use DOM storage (localStorage)
                domStorageEnabled = true
                // Allow zoom in/out a page
                builtInZoomControls = true
                // Zoom button will never be seen
                displayZoomControls = false
                // enable Javascript
                javaScriptEnabled = true
            }
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // The callback must be stored before the chooser starts, because
                    // onActivityResult reads it when the result arrives.
                    this@SupportFragment.filePathCallback = filePathCallback
                    return openFileChooser(fileChooserParams)
                }
            }

            // On a fresh start, or when no WebView history was saved because the view was gone,
            // the page is loaded. Otherwise the saved history is restored instead of reloading.
            if (null == savedInstanceState || null == restoreState(savedInstanceState)) {
                loadUrl(url)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState.apply {
            // The view can be null when state is saved after the view is destroyed; then no
            // history goes into the bundle, restoreState later returns null, and onViewCreated
            // loads the page again.
            view?.findViewById<android.webkit.WebView>(R.id.webView)?.saveState(this)
        })
    }

    override fun getFragmentName(): String {
        return FRAGMENT_NAME
    }

    override fun updateTopBar(topBar: TopBarFragment) {
        super.updateTopBar(topBar)
        // The support screen shows none of these top-bar items.
        topBar.hideAboutButton()
        topBar.hideNotifications()
        topBar.hideLevel()
        topBar.hideCoins()
        topBar.hideSettings()
        topBar.hideSupportButton()
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out results from the file chooser.
         */
        private const val REQUEST_CHOOSE_FILE = 100
        private const val FRAGMENT_NAME = "HelpPage"
        /**
         * Five %s slots, filled in onPageFinished with the device, app version, SDK level, market
         * id and xid.
         */
        private const val JS =
            "javascript:(function(){document.getElementsByTagName('input')[7].value = 'Device model : %s; \n App version : %s; \n OS version : %s; \n Market ID : %s \n XID : %s';})()"
    }
}
