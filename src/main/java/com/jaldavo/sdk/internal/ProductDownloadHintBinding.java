/*
 * View binding for a FrameLayout root that holds a required TextView with id CardIds.message;
 * rootLayout and containerLayout are the same FrameLayout.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDownloadHintBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootLayout;
   @NonNull
   public final TextView messageView;
   @NonNull
   public final FrameLayout containerLayout;

   private ProductDownloadHintBinding(@NonNull FrameLayout rootLayout, @NonNull TextView messageView, @NonNull FrameLayout containerLayout) {
      this.rootLayout = rootLayout;
      this.messageView = messageView;
      this.containerLayout = containerLayout;
   }

   @NonNull
   public static ProductDownloadHintBinding bind(@NonNull View view) {
      int id = CardIds.message;
      // Looks among the root's child views, not the root itself. If the view is absent, the
      // NullPointerException message names the missing id's resource.
      TextView messageView = (TextView)ViewBindings.findChildViewById(view, id);
      if(messageView == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root must be a FrameLayout, or this cast throws ClassCastException.
         FrameLayout layout = (FrameLayout)view;
         return new ProductDownloadHintBinding(layout, messageView, layout);
      }
   }

   @NonNull
   public static ProductDownloadHintBinding inflate(@NonNull LayoutInflater inflater) {
      // Shortcut with no parent and no attach, so the view is returned detached and inflated
      // without parent layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ProductDownloadHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so bind receives the inflated view, and passing true for
      // attachToParent needs a non-null parent.
      View view = inflater.inflate(ViewResourceIds.product_download_hint, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootLayout;
   }
}
