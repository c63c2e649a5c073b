/*
 * Translucent, title-less dialog that hosts one JavaScript-enabled WebView, which TwitterHandler
 * uses to show the OAuth sign-in page. The WebView is built in the constructor, so callers can set
 * its client and load a URL through getWebView before the dialog is shown. onCreate then wraps it
 * in a vertical layout that fills the window. The cancel, dismiss, start and stop overrides only
 * log under the "Twitter" tag before doing the default work.
 */
package com.zaldaren.utils.social.twitter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TwitterAutoDialog extends Dialog implements ITwitterDialog {

    private WebView mWebView;


    public TwitterAutoDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Created eagerly, not in onCreate, so getWebView returns a usable view before the dialog
        // has ever been shown.
        mWebView = new WebView(getContext());
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    }


    @Override
    public void cancel() {
        Log.d("Twitter", "Cancel");
        super.cancel();
    }

    @Override
    public void dismiss() {
        Log.d("Twitter", "dismiss");
        super.dismiss();
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout mContent = new LinearLayout(this.getContext());
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.BLUE);
        mContent.removeAllViews();
        // Called before addContentView, since window features must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent.addView(mWebView);
        addContentView(mContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    }

    @Override
    protected void onStart() {
        Log.d("Twitter", "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.d("Twitter", "onStop");
        super.onStop();
    }

}
