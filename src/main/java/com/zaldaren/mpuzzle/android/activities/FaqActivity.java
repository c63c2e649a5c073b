/*
 * Shows a FAQ screen whose WebView loads a help page with JavaScript, wide viewport and overview
 * mode on and a transparent background. Its client hides the loading view once the page finishes,
 * and Back returns to WelcomeActivity.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentania.mpuzzle.gp.R;

public class FaqActivity extends InfoActivity {
	@Override
	protected int getLayoutContentId() {
		return R.layout.faq_page;
	}

	@Override
	public void onBackPressed() {
		goToScreen(WelcomeActivity.class);
	}

	class MyWebViewClient extends WebViewClient {
		final FaqActivity activity;
		MyWebViewClient(FaqActivity act) {
			activity = act;
		}
		@Override
		public void onPageFinished(WebView view, final String url) {
			super.onPageFinished(view, url);
			// Hiding runs on the UI thread; the null check covers a layout that has no loading
			// view.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					View loading = activity.findViewById(R.id.loading);
					if (loading != null) {
						loading.setVisibility(View.GONE);
					}
				}
			});
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every followed link itself instead of passing
			// it to another app.
			return false;
		}
	}

	@Override
	protected void onCreateContent(View contentView) {
		super.onCreateContent(contentView);
		WebView wv = (WebView) findViewById(R.id.web);
		wv.loadUrl("https://helpdesk.example/hc");
		WebSettings setting = wv.getSettings();
		setting.setLoadWithOverviewMode(true);
		setting.setUseWideViewPort(true);
		setting.setJavaScriptEnabled(true);
		wv.setWebViewClient(new MyWebViewClient(this));
		// ARGB with zero alpha, so the activity's own background shows through the page.
		wv.setBackgroundColor(0x00000000);
		hideFaqPannel();
	}
}
