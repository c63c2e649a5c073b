/*
 * Shows a help page in a WebView and, after each page loads without error, fills a form field on
 * it with device details. The presenter, attached in onViewCreated, pushes the market id and
 * zaldarenId through updateUserInfo, and until then both are empty strings. The WebViewClient
 * drives the progress bar and the error toast. The WebChromeClient hands the page's file pickers
 * to a system chooser whose result returns through onActivityResult, and the WebView's state is
 * saved and restored across recreation instead of reloaded.
 */
package profile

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
import androidx.lifecycle.lifecycleScope
import app.di.support.SupportComponentFactory
import app.di.support.SupportModule
import app.ui.binding3.FaqFragmentBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.utils.AppInfo
import com.rentania.utils.Toaster
import javax.inject.Inject

class HelpPageFragment : BaseFragment(), UserInfoView {

    companion object {
        private const val FILE_CHOOSER_REQUEST_CODE = 100
        private const val HELP_URL = "https://support.example/hc/en/app/?p=android"
    }

    @Inject
    lateinit var presenter: HelpPagePresenter
    private lateinit var binding: FaqFragmentBinding
    /**
     * Set by onReceivedError; once it is true, onPageFinished neither injects the script nor
     * touches the spinner.
     */
    private var loadError: Boolean = false
    /**
     * The page's pending file callback, held from onShowFileChooser until onActivityResult answers
     * it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Empty until updateUserInfo runs, so a page that finishes earlier gets empty values in its
     * form.
     */
    private var marketId: String = ""
    private var zaldarenId: String = ""
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // WebView callbacks can arrive after the fragment's view is gone, when binding refers
            // to views no longer shown, so each callback stops here first.
            if (this@HelpPageFragment.view == null) return
            if (loadError) return
            if (view != null) {
                // Built anew on every page finish, so it carries the ids current at that moment.
                val jsFunction: JsFunction = DeviceInfo(
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    AppInfo.getBuildVersionName(),
                    Build.VERSION.SDK_INT,
                    marketId,
                    zaldarenId
                )
                view.callJSFunction(jsFunction)
            }
            // Hidden here after a successful load; the error path hides it itself in
            // onReceivedError.
            setLoadingVisible(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (this@HelpPageFragment.view == null) return
            setLoadingVisible(true)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // Recorded before the view check, so a later onPageFinished still skips even if the
            // view was gone when the error arrived.
            loadError = true
            if (this@HelpPageFragment.view == null) return
            showNoInternetError()
            setLoadingVisible(false)
        }
    }

    private fun getHelpUrl(): String = HELP_URL

    private fun openFileChooser(fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        val intent = fileChooserParams.createIntent()
        try {
            startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
            // Returning true tells the WebView that the stored callback will be answered later,
            // from onActivityResult.
            return true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(mActivity, "Can't Open file chooser", Toast.LENGTH_LONG).show()
            return false
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showNoInternetError() {
        // INVISIBLE keeps the WebView's space in the layout while hiding the failed page.
        binding.webView.visibility = View.INVISIBLE
        Toaster.shortToast.show(context, StringResourceIds.no_internet_connection)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FaqFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getFragmentName(): String {
        return "HelpPage"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every result of this fragment's chooser request, a cancel too, is passed on to the page.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // parseResult gives null for a cancelled pick, which ends the page's request with no
            // files chosen.
            filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
            )
            // A file chooser callback may be answered only once, so clearing it keeps a stray
            // later result from reaching a used callback.
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val supportComponentFactory = requireContext().applicationContext as SupportComponentFactory
        val supportComponent = supportComponentFactory.createSupportComponent(
            SupportModule(lifecycleScope)
        )
        // Injected in onCreate so the presenter exists before onViewCreated attaches it.
        supportComponent.inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Paired with restoreState in onViewCreated, so a recreated fragment keeps the current
        // page and history instead of reloading the start URL.
        binding.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // A transparent background lets the fragment's own background show until the page paints.
        binding.webView.setBackgroundColor(resources.getColor(android.R.color.transparent))
        binding.webView.setWebViewClient(webViewClient)
        val settings = binding.webView.settings
        // Wide viewport and overview mode fit the page to the screen width, zoom works by gesture
        // with the on-screen controls hidden, and JavaScript and DOM storage let the page's
        // scripts run.
        settings.apply {
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // Stored before launching the chooser so onActivityResult can answer it; a
                    // newer request replaces an older one.
                    this@HelpPageFragment.filePathCallback = filePathCallback
                    return openFileChooser(fileChooserParams)
                }
            }
        // A fresh fragment loads the help URL, while a recreated one restores the saved WebView
        // instead.
        if (savedInstanceState == null) {
            binding.webView.loadUrl(getHelpUrl())
        } else {
            binding.webView.restoreState(savedInstanceState)
        }
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)
        // This screen shows the top bar without notifications, coins or settings.
        topBar.hideNotifications()
        topBar.hideCoins()
        topBar.hideSettings()
    }

    override fun updateUserInfo(marketId: String?, zaldarenId: String?) {
        // Nulls become empty strings, so DeviceInfo always formats text; new values take effect at
        // the next page finish.
        this.marketId = marketId ?: ""
        this.zaldarenId = zaldarenId ?: ""
    }
}
