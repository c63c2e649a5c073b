/*
 * Shows the support page in a WebView. After a page finishes loading without error, it fills a
 * form field on the page with device, app and session details, then shows the content. loadData
 * picks the page language from the default locale and shows the loading indicator. A load error
 * calls showError and stops the field from being filled for that load. loadData and cancelLoadData
 * use mWebView, which is only set in onViewCreated.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;

import java.util.Locale;

public class SupportFragment extends LoadableFragment {

  /**
   * Format template with five %s slots, filled in this order: device model, app version, OS
   * version, market ID, XID. The script writes the text into the page's eighth input element
   * (index 7).
   */
  private final static String JS = "javascript:" +
      "(function(){" +
      "document.getElementsByTagName('input')[7].value = 'Device model : %s; \n App version : %s; \n" +
      " OS version : %s; \n Market ID : %s \n XID : %s';" +
      "})()";

  private WebView mWebView;
  private boolean mIsError;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_faq;
  }

  private WebViewClient mWebClient = new WebViewClient() {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Cleared when a new page load starts, so an error only affects the load it occurred in.
      mIsError = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      mIsError = true;
      showError();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // A null activity means the fragment has no host, so neither the script nor the content is
      // shown.
      if (mActivity == null) return;
      // After a failed load the error view stays up, and no script runs on the error page.
      if (mIsError) return;

      String deviceInfo = "" + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
      String os = "" + Build.VERSION.SDK_INT;
      String marketID = Session.getInstance().getMarketId();
      String xid = Session.getInstance().getZaldarenId();
      // Loading a javascript: URL runs the script in the page now shown, which needs the
      // JavaScript setting enabled in onViewCreated.
      view.loadUrl(String.format(JS, deviceInfo, GlobalConstants.VERSION_NAME, os, marketID, xid));

      showContent();
    }
  };

  @Override
  public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);

    mWebView = (WebView) root.findViewById(R.id.web);
    mWebView.setWebViewClient(mWebClient);

    // A transparent background lets the fragment's own background show through the page.
    int color = getResources().getColor(android.R.color.transparent);
    mWebView.setBackgroundColor(color);

    WebSettings webSettings = mWebView.getSettings();
    // Wide viewport together with overview mode scales the page to fit the screen width. Pinch
    // zoom stays available, but the zoom buttons are not shown.
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    webSettings.setJavaScriptEnabled(true);

  }

  @Override
  protected void loadData() {
    // The three-letter code is cut to its first two letters. For example, "kor" gives "ko" and
    // "jpn" gives "jp", which maps to the "/ja" path. Any other code, such as "eng", loads the
    // default URL.
    String lang = Locale.getDefault().getISO3Language().substring(0, 2);
    switch (lang) {
      case "ko": {
        mWebView.loadUrl(GlobalConstants.SUPPORT_URL + "/ko");
        break;
      }
      case "jp": {
        mWebView.loadUrl(GlobalConstants.SUPPORT_URL + "/ja");
        break;
      }
      default: {
        mWebView.loadUrl(GlobalConstants.SUPPORT_URL);
      }
    }
    showIndicator();
  }

  @Override
  protected void cancelLoadData() {
    mWebView.stopLoading();
  }

  @Override
  protected void updateTopBar(TopBarFragment topbar) {
    super.updateTopBar(topbar);

    // Hides the top bar buttons and counters while this page is shown.
    topbar.hideAboutButton();
    topbar.hideAccount();
    topbar.hideEnergy();
    topbar.hideLevel();
    topbar.hideEnergy();
    topbar.hideCoins();
    topbar.hideSettings();
    topbar.hideSupportButton();
  }

  @Override
  public String getFragmentName() {
    return "HelpPage";
  }
}
