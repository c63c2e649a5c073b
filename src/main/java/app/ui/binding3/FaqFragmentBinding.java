/*
 * Holds typed references to the progress bar and web view of an inflated screen layout, found once
 * in bind instead of by repeated id lookups. inflate builds the view from its layout resource and
 * hands it to bind. bind checks the progress bar first and the web view second, and throws naming
 * whichever id is missing first.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FaqFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private FaqFragmentBinding(@NonNull FrameLayout root, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.root = root;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaqFragmentBinding bind(@NonNull View rootView) {
    // If progressBar is found but webView is not, id has already moved on to webView, so the
    // message names webView.
    int id = AppResourceIds.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar != null) {
      id = AppResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView != null) {
        // The root must be a FrameLayout; this cast runs only after both children are found.
        return new FaqFragmentBinding((FrameLayout) rootView, progressBar, webView);
      }
    }
    // id now holds the first child view id that was not found
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root that bind casts; with true the
    // inflater would return parent instead.
    View root = inflater.inflate(ViewIdResources.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
