/*
 * Shows a web page whose URL comes from the fragment arguments, and reports an analytics event
 * when that page reaches its payment step. After each page finishes loading without an error, a
 * small script is run in the page. The script calls back into the fragment with the page's price
 * text and then its location hash. When the hash is "#/payment", the last price received is split
 * into an amount and a currency and sent to the analytics manager. The loading indicator, content
 * and error states come from LoadableFragment.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

public class CanvasPopOrderFragment extends LoadableFragment {
    public static final String URL_KEY = "url";
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_canvaspop_order;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = (WebView)view.findViewById(R.id.webview);
        mWebView.setWebViewClient(mWebClient);
        int bgColor = getResources().getColor(android.R.color.transparent);
        mWebView.setBackgroundColor(bgColor);

        // The page's script reaches this fragment under the name "mp_inject", and it can call only
        // the methods marked @JavascriptInterface.
        mWebView.addJavascriptInterface(this, "mp_inject");

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // JavaScript has to be enabled, or the injected script below never runs and neither
        // callback fires.
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * The script sends the price before the hash, so lastPrice is already set by the time
     * onPurchaseEvent checks for the payment step.
     */
    private static final String JS = "javascript:"+
            "(function(){" +
            "mp_inject.onPriceEvent(document.getElementById('summaryTotal').innerHTML);" +
            "mp_inject.onPurchaseEvent(window.location.hash);" +
            "})()";

    /**
     * This holds the raw innerHTML of the summary element from the most recent onPriceEvent, and
     * it stays null until the first one arrives.
     */
    private String lastPrice;

    /**
     * The WebView calls JavaScript interface methods on its own background thread, not on the main
     * thread.
     */
    @JavascriptInterface
    public void onPriceEvent(String result){
        lastPrice = result;
    }

    @JavascriptInterface
    public void onPurchaseEvent(final String hash){
        if(hash.equals("#/payment")){
            StringBuilder curency = new StringBuilder();
            StringBuilder value = new StringBuilder();
            // Digits and dots make up the amount, and every other character goes to the currency;
            // for example "$12.50" gives the value 12.50 and the currency "$".
            for(char chr : lastPrice.toCharArray()){
                if(chr >= '0' && chr <= '9' || chr == '.'){
                    value.append(chr);
                }else{
                    curency.append(chr);
                }
            }
            EvritoAnalyticsManager.getInstance().sendCanvasOrderedEvent(Float.valueOf(value.toString()), curency.toString());
        }
    }

    private WebViewClient mWebClient = new WebViewClient() {

        // Cleared when a new page load starts, so an error only affects the load it occurred in.
        private boolean mIsError;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mIsError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mIsError = true;
            showError();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // No script is injected once the fragment has no activity.
            if(mActivity == null) {
                return;
            }

            // A page that failed to load keeps the error view that showError set, and the script
            // is not run on it.
            if(mIsError == true) {
                return;
            }
            // The script runs after every page that loads without an error, so the hash is checked
            // again on each navigation.
            view.loadUrl(JS);
            showContent();
        }
    };

    @Override
    protected void updateUi() {
    }

    @Override
    protected void loadData() {
        // The indicator stays on screen until onPageFinished switches to the content or
        // onReceivedError shows the error.
        mWebView.loadUrl(getArguments().getString(URL_KEY));
        showIndicator();
    }

    @Override
    protected void cancelLoadData() {
        mWebView.stopLoading();
    }

    @Override
    protected void updateTopBar(TopBarFragment topBar) {
        super.updateTopBar(topBar);
        topBar.hideAccount();
        topBar.hideSupportButton();
    }
}
