/*
 * Binds a layout holding two WebViews and a close ImageView to typed fields, failing fast when any
 * of them is absent. bind resolves the three children by id and requires the root itself to be a
 * ConstraintLayout. inflate creates the view from FragmentLayouts.fragment_year_review and hands
 * it to bind.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CaptureWebViewBinding implements RootViewHolder {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final WebView captureWebView;
   @NonNull
   public final ImageView closeButton;
   @NonNull
   public final WebView webView;

   private CaptureWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView captureWebView, @NonNull ImageView closeButton, @NonNull WebView webView) {
      this.rootView = rootView;
      this.captureWebView = captureWebView;
      this.closeButton = closeButton;
      this.webView = webView;
   }

   @NonNull
   public static CaptureWebViewBinding bind(@NonNull View view) {
      // id always holds the id searched last, so when a lookup fails the exception names that
      // first missing view; lookups stop at the first miss.
      int id = WebViewIds.captureWebView;
      WebView captureWebView = (WebView)ViewBindings.findChildViewById(view, id);
      if (captureWebView != null) {
         id = WebViewIds.closeBtn;
         ImageView closeButton = (ImageView)ViewBindings.findChildViewById(view, id);
         if (closeButton != null) {
            id = WebViewIds.webView;
            WebView webView = (WebView)ViewBindings.findChildViewById(view, id);
            if (webView != null) {
               // The root cast throws ClassCastException when the layout root is not a
               // ConstraintLayout.
               return new CaptureWebViewBinding((ConstraintLayout)view, captureWebView, closeButton, webView);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CaptureWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching and adds the view only on request, so parent must be non-null
      // when attachToParent is true.
      View view = inflater.inflate(FragmentLayouts.fragment_year_review, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
