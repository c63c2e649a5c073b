/*
 * Binds a progress layout's root to three typed children: a checkpoint holder frame, a checkpoint
 * mark image and a progress bar. bind looks them up in that order and builds the binding only when
 * all three are found. Otherwise it throws with the resource name of the first one missing.
 * inflate creates the layout unattached, adds it to the parent if asked, and then binds it.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final FrameLayout checkpointHolder;
   @NonNull
   public final ImageView moneyboxCheckpointMark;
   @NonNull
   public final ProgressBar progressBar;

   private ProgressLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout checkpointHolder, @NonNull ImageView moneyboxCheckpointMark, @NonNull ProgressBar progressBar) {
      this.rootView = rootView;
      this.checkpointHolder = checkpointHolder;
      this.moneyboxCheckpointMark = moneyboxCheckpointMark;
      this.progressBar = progressBar;
   }

   @NonNull
   public static ProgressLayoutBinding bind(@NonNull View view) {
      // id is overwritten before each lookup, so the error path reports the id that failed. For
      // example, a missing progress bar leaves id at ViewIds.progress.
      int id = ViewIds.checkpoint_holder;
      FrameLayout checkpointHolder = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (checkpointHolder != null) {
         id = ViewIds.moneybox_checkpoint_mark;
         ImageView moneyboxCheckpointMark = (ImageView) ViewBindings.findChildViewById(view, id);
         if (moneyboxCheckpointMark != null) {
            id = ViewIds.progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
               // All three children were found, and the root must be a ConstraintLayout for this
               // cast.
               return new ProgressLayoutBinding((ConstraintLayout) view, checkpointHolder, moneyboxCheckpointMark, progressBar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false returns the layout's own root. Attaching happens below and needs a
      // non-null parent.
      View root = inflater.inflate(MoneyboxLayoutIds.moneybox_progress, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
