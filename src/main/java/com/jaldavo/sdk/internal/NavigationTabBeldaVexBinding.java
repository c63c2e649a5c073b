/*
 * Binds a tab layout rooted in a ConstraintLayout to its icon, notification and timer child views.
 * inflate creates the layout and passes it to bind, which looks up each required child and throws
 * if one is absent; getRoot returns the bound root.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBindings;

public final class NavigationTabBeldaVexBinding implements RootViewHolder {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ClickableImageView iconView;
   @NonNull
   public final ImageView notificationView;
   @NonNull
   public final TimerTextView timerView;

   private NavigationTabBeldaVexBinding(@NonNull ConstraintLayout rootView, @NonNull ClickableImageView iconView, @NonNull ImageView notificationView, @NonNull TimerTextView timerView) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.notificationView = notificationView;
      this.timerView = timerView;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static NavigationTabBeldaVexBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup and lookups stop at the first miss, so the exception
      // below names the first missing view.
      int id = CardIds.icon;
      ClickableImageView iconView = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView != null) {
         id = CardIds.notification;
         ImageView notificationView = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (notificationView != null) {
            id = CardIds.timer;
            TimerTextView timerView = (TimerTextView) ViewBindings.findChildViewById(rootView, id);
            if (timerView != null) {
               // The root itself is cast to ConstraintLayout, so binding a root of another type
               // throws ClassCastException.
               return new NavigationTabBeldaVexBinding((ConstraintLayout) rootView, iconView, notificationView, timerView);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static NavigationTabBeldaVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating without attaching returns the layout's own root for bind, rather than the
      // parent; when attachToParent is true the view is added afterwards, and parent must then be
      // non-null.
      View view = inflater.inflate(ViewResourceIds.navigation_tab_season_pass, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
