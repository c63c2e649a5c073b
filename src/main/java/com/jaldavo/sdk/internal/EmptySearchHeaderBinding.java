/*
 * View binding for a layout whose root is a single TextView, so rootView and emptyHeaderText refer
 * to the same view.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EmptySearchHeaderBinding implements ViewBinding {
   @NonNull
   private final TextView rootView;
   @NonNull
   public final TextView emptyHeaderText;

   private EmptySearchHeaderBinding(@NonNull TextView rootView, @NonNull TextView emptyHeaderText) {
      this.rootView = rootView;
      this.emptyHeaderText = emptyHeaderText;
   }

   @NonNull
   public static EmptySearchHeaderBinding bind(@NonNull View view) {
      // A null view raises a NullPointerException with message "rootView", and a view that isn't a
      // TextView fails the cast with ClassCastException.
      if(view != null) {
         TextView textView = (TextView)view;
         return new EmptySearchHeaderBinding(textView, textView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static EmptySearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated with attachToRoot false and added by hand, so bind receives the new
      // view rather than the parent. Passing true for attachToParent needs a non-null parent.
      View view = inflater.inflate(ShopLayoutIds.shop_item_empty_search_header, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }
}
