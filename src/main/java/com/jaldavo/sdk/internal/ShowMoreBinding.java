/*
 * Binds the show-more layout's Group, arrow ImageView and label TextView to typed fields. bind
 * looks them up by id in that order, stops at the first one absent, and throws with its resource
 * name. inflate builds the view from R.layout.showcase_show_more without attaching it, adds it to
 * parent only on request, and then binds it.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

public final class ShowMoreBinding implements RootViewHolder {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final Group contentGroup;
   /**
    * Not a child lookup: bind sets this to the same root ConstraintLayout as rootView.
    */
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ImageView showMoreArrow;
   @NonNull
   public final TextView showMoreText;

   private ShowMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup, @NonNull ConstraintLayout contentLayout, @NonNull ImageView showMoreArrow, @NonNull TextView showMoreText) {
      this.rootView = rootView;
      this.contentGroup = contentGroup;
      this.contentLayout = contentLayout;
      this.showMoreArrow = showMoreArrow;
      this.showMoreText = showMoreText;
   }

   @NonNull
   public static ShowMoreBinding bind(@NonNull View view) {
      int id = R.id.actual_btn_content;
      Group contentGroup = (Group)ViewBindings.findChildViewById(view, id);
      if (contentGroup != null) {
         // The root is cast only after the Group is found, so a root that is not a
         // ConstraintLayout raises ClassCastException at this point.
         ConstraintLayout layout = (ConstraintLayout)view;
         id = R.id.show_more_arrow;
         ImageView showMoreArrow = (ImageView)ViewBindings.findChildViewById(view, id);
         if (showMoreArrow != null) {
            id = R.id.show_more_text;
            TextView showMoreText = (TextView)ViewBindings.findChildViewById(view, id);
            if (showMoreText != null) {
               return new ShowMoreBinding(layout, contentGroup, layout, showMoreArrow, showMoreText);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      View view = inflater.inflate(R.layout.showcase_show_more, parent, false);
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
