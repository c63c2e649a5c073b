/*
 * Forwards WebView requests to a WebViewDelegate that is held only weakly, so this wrapper does
 * not keep the delegate alive. Each method reads the reference when it runs and drops the call
 * silently once the delegate has been collected. Only addWebviewToCurrentUI moves to the UI thread
 * through uiRunner; the other calls run on the caller's thread.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import ui.UiRunner;

public class WeakWebViewDelegate {

    private final WeakReference<WebViewDelegate> delegateRef;
    private final UiRunner uiRunner;

    public WeakWebViewDelegate(WebViewDelegate webViewDelegate, UiRunner uiRunner) {
        delegateRef = new WeakReference<>(webViewDelegate);
        this.uiRunner = uiRunner;
    }

    public void addWebviewToCurrentUI(final WebView webview) {
        uiRunner.runOnUIThread(() -> {
            // Read inside the task, so a delegate collected before the task runs is skipped; the
            // webview stays strongly captured until then.
            WebViewDelegate delegate = delegateRef.get();
            if (delegate != null) {
                delegate.addWebviewToCurrentUI(webview);
            }
        });
    }

    public void openFileChooser(Intent chooserIntent, int requestCode) {
        WebViewDelegate delegate = delegateRef.get();
        if (delegate != null) {
            delegate.openFileChooser(chooserIntent, requestCode);
        }
    }

    public void sendIntentToSystemApp(Intent intent) {
        WebViewDelegate delegate = delegateRef.get();
        if (delegate != null) {
            delegate.sendIntentToSystemApp(intent);
        }
    }

    public void setAttachmentFilePathCallback(final ValueCallback<Uri[]> filePathCallback) {
        WebViewDelegate delegate = delegateRef.get();
        if (delegate != null) {
            delegate.setAttachmentFilePathCallback(filePathCallback);
        }
    }

}
