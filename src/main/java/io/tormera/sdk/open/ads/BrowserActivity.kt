/*
 * Hosts a full-screen in-app browser. onCreate reads ad data from the intent to seed `canGoBack`
 * and subscribe to back-stack changes. It then installs a back-press handler, hides the system
 * bars, keeps the screen on and sets the Compose content. WebViewScreen draws a row with back and
 * close buttons above a WebView that loads `url`, plus an offline message and a spinner driven by
 * `isLoading`. The `webView` field is shared by the composable, the back-press handler and
 * onDestroy, which tears down the view and the subscription.
 */
package io.tormera.sdk.open.ads

import common.BackStackObserver
import common.BrowserParser
import common.BrowserTheme
import common.IconButton
import common.LayoutBounds
import common.R
import common.constrainOutside
import common.isLargeScreen
import common.outsideBoundsTracker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView

import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import io.tormera.sdk.BaseActivity

/**
 * JavaScript is switched on for every WebView built in WebViewScreen's factory.
 */
@SuppressLint("SetJavaScriptEnabled")
class BrowserActivity : BaseActivity() {

    /**
     * Stays null until the first connected composition runs the AndroidView factory, and is
     * replaced each time that factory runs again.
     */
    var webView: WebView? = null
    /**
     * Stays null when the intent had no ad data; onDestroy uses it to end the back-stack
     * subscription.
     */
    var disposeCallback: BackStackObserver.Subscription? = null

    /**
     * Attached to this activity in onCreate and given to both buttons' outsideBoundsTracker.
     */
    val layoutBounds = LayoutBounds()
    /**
     * Compose state, so writes from the back-stack subscription are seen by the back-press handler
     * at the time of the next press.
     */
    var canGoBack by mutableStateOf(false)

    @Composable
    fun WebViewScreen(url: String, isConnected: Boolean) {
        val context = LocalContext.current
        // Computed once and kept across recompositions, so every size and font choice below
        // follows the first result.
        val isLarge = remember { isLargeScreen(context) }

        val emptyBounds = Rect(0, 0, 0, 0)
        // Each tracker reports new bounds through its callback, and those bounds are fed back into
        // constrainOutside on the next recomposition.
        var backButtonBounds by remember { mutableStateOf(emptyBounds) }
        var closeButtonBounds by remember { mutableStateOf(emptyBounds) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        ) {

            // The Column below is declared later in the same Box, so the button row is drawn on
            // top of this message.
            if (!isConnected) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.White),
                ) {

                    Text(
                        modifier = Modifier
                            .align(Alignment.Center),
                        text = stringResource(id = R.string.browser_no_connection),
                        fontSize = if (isLarge) 30.sp else 20.sp,
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(if (isLarge) 20.dp else 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // An alpha of 0 hides the button but keeps its space, so with SpaceBetween the
                    // close button stays at the right edge while offline.
                    IconButton(
                        modifier = Modifier
                            .alpha(if (isConnected) 1f else 0f)
                            .constrainOutside(backButtonBounds)
                            .outsideBoundsTracker(backButtonBounds, layoutBounds) { backButtonBounds = it }
                            .size(size = if (isLarge) 45.dp else 35.dp),
                        onClick = { webView?.goBack() },
                        iconResourceId = R.drawable.baseline_chevron_left,
                    )

                    // Closes the activity directly, whatever history the WebView has.
                    IconButton(
                        modifier = Modifier
                            .constrainOutside(closeButtonBounds)
                            .outsideBoundsTracker(closeButtonBounds, layoutBounds) { closeButtonBounds = it }
                            .size(size = if (isLarge) 40.dp else 30.dp),
                        onClick = { finish() },
                        iconResourceId = R.drawable.baseline_close,
                    )
                }

                Box(
                    modifier = Modifier
                        .background(color = Color.White),
                ) {

                    // Declared outside the connectivity check, so the value survives while the
                    // AndroidView is out of the composition.
                    val isLoading = remember { mutableStateOf(true) }

                    if (isConnected) {
                        // Going offline removes this AndroidView, so reconnecting runs the factory
                        // again; the factory first destroys the previous WebView held in the
                        // field.
                        AndroidView(
                            factory = { viewContext ->

                                webView?.destroy()

                                val view = WebView(viewContext)
                                view.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                )
                                view.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        android.R.color.white,
                                    ),
                                )
                                view.settings.javaScriptEnabled = true
                                view.webViewClient = BrowserWebViewClient(isLoading)
                                webView = view
                                webView!!
                            },
                            modifier = Modifier
                                .background(color = Color.White),
                            update = { it.loadUrl(url) },
                        )

                        // While true, the spinner is drawn centred over the page;
                        // BrowserWebViewClient holds the same state object.
                        if (isLoading.value) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.Center),
                                color = MaterialTheme.colors.primary,
                                strokeWidth = if (isLarge) 3.dp else 2.dp,
                            )
                        }
                    }

                    // Show the loading indicator again once the connection is back.
                    LaunchedEffect(isConnected) {
                        // On first composition the value is already true, so this matters only
                        // when `isConnected` turns true again.
                        if (isConnected) {
                            isLoading.value = true
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only IllegalStateException is caught; any other exception from parse propagates out of
        // onCreate.
        try {
            val ad = BrowserParser.parse(intent)
            canGoBack = ad.ad.stack.canGoBack.value
            // The subscription keeps `canGoBack` current after the initial value set above.
            disposeCallback = ad.ad.onBackStackChange {
                canGoBack = it.canGoBack.value
            }
        } catch (exception: IllegalStateException) {
            // Opened without ad data: keep the defaults.
        }

        // Example outcomes: with a WebView that has history and `canGoBack` true, the page goes
        // back. With a WebView and either flag false, the activity finishes. With no WebView and
        // `canGoBack` true, the press is consumed and nothing happens.
        onBackPressedDispatcher.addCallback(this) {
            // The local copy lets the null check smart-cast the mutable property.
            val webView = webView

            if (webView != null) {
                if (webView.canGoBack() && canGoBack) {
                    webView.goBack()
                } else {
                    finish()
                }
            } else if (!canGoBack) {
                finish()
            }
        }

        // Walk the context wrappers up to the hosting activity's window.
        var context: Context = this
        var activityWindow: Window? = null
        // The loop stops at the first Activity or at a context that is not a wrapper. Since `this`
        // is an Activity, the first pass takes this activity's window.
        while (true) {
            if (context is Activity) {
                activityWindow = context.window
                break
            }
            if (context !is ContextWrapper) {
                break
            }
            context = context.baseContext
        }

        if (activityWindow != null) {
            val controller = WindowInsetsControllerCompat(activityWindow, activityWindow.decorView)
            // The bars are hidden, and a swipe shows them only temporarily.
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // Attached before setContent, so the trackers find it ready when the buttons first lay
        // out.
        layoutBounds.attach(this)

        /* Keep the screen on while browsing. */
        window.addFlags(/* flags = */WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContent {
            BrowserTheme {
                // BrowserTheme wraps the content, so MaterialTheme.colors.primary in the spinner
                // comes from it.
                BrowserContent(this@BrowserActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Child views are removed before destroy is called on the WebView that was created last.
        webView?.apply {
            removeAllViews()
            destroy()
        }

        // Runs only when both a subscription and its unsubscribe callback exist.
        disposeCallback?.unsubscribe?.invoke()
    }
}
