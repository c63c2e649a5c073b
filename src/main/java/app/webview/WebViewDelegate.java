/*
 * Receives WebView requests: showing a WebView in the current UI, launching a file chooser or a
 * system intent, and taking the callback for chosen file paths.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewDelegate {
    void addWebviewToCurrentUI(WebView webview);
    void openFileChooser(Intent chooserIntent, int requestCode);
    void sendIntentToSystemApp(Intent intent);
    void setAttachmentFilePathCallback(ValueCallback<Uri[]> filePathCallback);
}
