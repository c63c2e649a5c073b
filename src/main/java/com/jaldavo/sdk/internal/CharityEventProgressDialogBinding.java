/*
 * View binding for a dialog layout: it finds fifteen child views by id under a ConstraintLayout
 * root and exposes them as final fields. bind looks them up in a fixed order and throws at the
 * first one that is missing. inflate inflates the layout resource, adds it to the parent if asked,
 * and then calls bind. getRoot returns the root view that bind received.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CharityEventProgressDialogBinding implements ViewBinding {
   /**
    * The view passed to bind, cast to ConstraintLayout, which getRoot returns.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView achievement;
   @NonNull
   public final Button actionButton;
   @NonNull
   public final ImageView banner;
   @NonNull
   public final ImageView background;
   @NonNull
   public final ConstraintLayout body;
   @NonNull
   public final ClickableImageView closeButton;
   @NonNull
   public final TextView description;
   @NonNull
   public final CardView header;
   @NonNull
   public final FloatProgressBar progressBar;
   @NonNull
   public final ImageView progressBackground;
   /**
    * A ConstraintLayout Group is not drawn itself; it sets the visibility of the views it
    * references in the layout.
    */
   @NonNull
   public final Group progressGroup;
   @NonNull
   public final StrokedTextView progressText;
   @NonNull
   public final ClockTimer timer;
   @NonNull
   public final TextView title;
   @NonNull
   public final ImageView titleBackground;

   /**
    * Private, so instances come only from bind, after every view has been found.
    */
   private CharityEventProgressDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView achievement, @NonNull Button actionButton, @NonNull ImageView banner, @NonNull ImageView background, @NonNull ConstraintLayout body, @NonNull ClickableImageView closeButton, @NonNull TextView description, @NonNull CardView header, @NonNull FloatProgressBar progressBar, @NonNull ImageView progressBackground, @NonNull Group progressGroup, @NonNull StrokedTextView progressText, @NonNull ClockTimer timer, @NonNull TextView title, @NonNull ImageView titleBackground) {
      this.rootView = rootView;
      this.achievement = achievement;
      this.actionButton = actionButton;
      this.banner = banner;
      this.background = background;
      this.body = body;
      this.closeButton = closeButton;
      this.description = description;
      this.header = header;
      this.progressBar = progressBar;
      this.progressBackground = progressBackground;
      this.progressGroup = progressGroup;
      this.progressText = progressText;
      this.timer = timer;
      this.title = title;
      this.titleBackground = titleBackground;
   }

   @NonNull
   public static CharityEventProgressDialogBinding bind(@NonNull View rootView) {
      // id is set again before each lookup, so when the nested chain falls through it holds the
      // first id that was not found. The lookup order decides which one is reported: if both
      // banner and title are missing, banner is named.
      int id = R.id.achievement;
      // findChildViewById searches beneath the root. If a view of another class has this id, the
      // cast throws ClassCastException instead of reporting the view as missing.
      ImageView achievement = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (achievement != null) {
         id = R.id.action_btn;
         Button actionButton = (Button)ViewBindings.findChildViewById(rootView, id);
         if (actionButton != null) {
            id = R.id.banner;
            ImageView banner = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (banner != null) {
               id = R.id.bg;
               ImageView background = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (background != null) {
                  id = R.id.body;
                  ConstraintLayout body = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                  if (body != null) {
                     id = R.id.close_btn;
                     ClickableImageView closeButton = (ClickableImageView)ViewBindings.findChildViewById(rootView, id);
                     if (closeButton != null) {
                        id = R.id.description;
                        TextView description = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (description != null) {
                           id = R.id.header;
                           CardView header = (CardView)ViewBindings.findChildViewById(rootView, id);
                           if (header != null) {
                              id = R.id.progress_bar;
                              FloatProgressBar progressBar = (FloatProgressBar)ViewBindings.findChildViewById(rootView, id);
                              if (progressBar != null) {
                                 id = R.id.progress_bg;
                                 ImageView progressBackground = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                 if (progressBackground != null) {
                                    id = R.id.progress_group;
                                    Group progressGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                                    if (progressGroup != null) {
                                       id = R.id.progress_txt;
                                       StrokedTextView progressText = (StrokedTextView)ViewBindings.findChildViewById(rootView, id);
                                       if (progressText != null) {
                                          id = R.id.timer;
                                          ClockTimer timer = (ClockTimer)ViewBindings.findChildViewById(rootView, id);
                                          if (timer != null) {
                                             id = R.id.title;
                                             TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
                                             if (title != null) {
                                                id = R.id.title_bg;
                                                ImageView titleBackground = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                if (titleBackground != null) {
                                                   // Reached only after all fifteen lookups succeed.
                                                   // The root itself must be a ConstraintLayout, or
                                                   // this cast throws.
                                                   return new CharityEventProgressDialogBinding((ConstraintLayout)rootView, achievement, actionButton, banner, background, body, closeButton, description, header, progressBar, progressBackground, progressGroup, progressText, timer, title, titleBackground);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName returns the full name in the form package:id/entry, so the message says
      // which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CharityEventProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation always passes false for attaching, so the layout params still come from parent
      // when one is given, and the view is added by hand below.
      View view = inflater.inflate(R.layout.charity_event_progress_dialog, parent, false);
      // When this is true, parent must be non-null because addView is called on it. The view is
      // added before bind runs, so a failed bind leaves it attached.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
