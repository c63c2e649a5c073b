/*
 * Full-screen translucent dialog that hosts a JavaScript-enabled WebView and is used to show a
 * Twitter sign-in page. The WebView is built in the constructor, so a caller can fetch it with
 * getWebView, set its client and load a URL before the dialog is shown. onCreate then places it in
 * a vertical layout that fills the window. The overridden cancel, dismiss, onStart and onStop only
 * log under the Twitter tag and defer to Dialog.
 */
package com.rentania.utils.social.twitter;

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

public class TwitterAutoDialog extends Dialog implements ITwitterDialog
{
    private WebView mWebView;

    public TwitterAutoDialog(Context context)
    {
        // Translucent no-title theme, so the dialog covers the screen without a title bar.
        super(context,
              android.R.style.Theme_Translucent_NoTitleBar);

        mWebView = new WebView(getContext());
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.BLUE);
        content.removeAllViews();
        // Called before addContentView, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content.addView(mWebView);
        addContentView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    public WebView getWebView()
    {
        return mWebView;
    }

    @Override
    public void cancel()
    {
        Log.d("Twitter", "Cancel");
        super.cancel();
    }

    @Override
    public void dismiss()
    {
        Log.d("Twitter", "dismiss");
        super.dismiss();
    }

    @Override
    protected void onStart()
    {
        Log.d("Twitter", "onStart");
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        Log.d("Twitter", "onStop");
        super.onStop();
    }
}
