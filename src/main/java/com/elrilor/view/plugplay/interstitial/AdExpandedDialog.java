/*
 * Expanded MRAID ad dialog. Building it runs preInit, reports the "expanded" state and attaches
 * the dialog to the web view. Cancelling it moves the web view back into its preloaded
 * placeholder, restores the activity's initial orientation and reports "default".
 */
package com.elrilor.view.plugplay.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.elrilor.view.plugplay.views.webview.OpenXWebViewBase;
import com.elrilor.view.plugplay.views.webview.WebViewBase;

import static com.elrilor.view.plugplay.utils.logger.OXLog.phoneHome;

public class AdExpandedDialog extends AdBaseDialog {

	private static String TAG = AdExpandedDialog.class.getSimpleName();
	
	public AdExpandedDialog(final Context context, WebViewBase webViewBase) {
		
		super(context, webViewBase);
		this.preInit();
		
		if(this.webViewBase != null && this.webViewBase.isMRAID())
			this.webViewBase.getMRAIDInterface().onStateChange("expanded");

		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface di) {
				try {
					if (AdExpandedDialog.this.webViewBase != null) {
						AdExpandedDialog.this.webViewBase.detachFromParent();

						// The placeholder hidden by preInit; if it is null or not an
						// OpenXWebViewBase, the exception is caught below.
						OpenXWebViewBase preloadedListener = (OpenXWebViewBase) AdExpandedDialog.this.webViewBase.getPreloadedListener();
						preloadedListener.addView(AdExpandedDialog.this.webViewBase);
						preloadedListener.setVisibility(View.VISIBLE);
						// Only null is checked; a context that is not an Activity fails the cast
						// and is caught below.
						if(null != context) {
							((Activity) context).setRequestedOrientation(AdExpandedDialog.this.initialOrientation);
						}

						AdExpandedDialog.this.webViewBase.getMRAIDInterface().onStateChange("default");
					}
				} catch(Exception e) {
					phoneHome(getContext(), TAG, "Expanded ad closed but post-close events failed: "
						+ Log.getStackTraceString(e));
				}
			}
		});

		this.webViewBase.setDialog(this);
    }

	/**
	 * Shows the container's close control, used when the ad does not draw its own close.
	 */
	@Override
	protected void renderCustomClose() {
		// Render the close button
		this.webViewBase.getMRAIDInterface().closeableAdContainer.setCloseVisible(true);
	}

}
