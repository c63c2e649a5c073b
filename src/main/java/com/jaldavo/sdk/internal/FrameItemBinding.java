/*
 * Binds the frame item layout's three image views, check, frame and lock, to typed fields. inflate
 * creates the layout without attaching it, adds it to the parent if asked, then passes it to bind.
 * bind looks up each child by ID and throws if any is absent. The root view must be a FrameLayout,
 * since bind casts it.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

/** View binding for the {@code tournament_profile_editor_frame_item} layout. */
public final class FrameItemBinding implements RootViewHolder {
   private final FrameLayout rootView;
   public final ImageView check;
   public final ImageView frame;
   public final ImageView lock;

   private FrameItemBinding(
         FrameLayout rootView,
         ImageView check,
         ImageView frame,
         ImageView lock
 ) {
      this.rootView = rootView;
      this.check = check;
      this.frame = frame;
      this.lock = lock;
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }

   public static FrameItemBinding bind(View view) {
      // id is updated before each lookup, so after a failed lookup it names the missing view in
      // the exception message.
      int id = IdResources.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(view, id);
      if (check != null) {
         id = IdResources.frame;
         ImageView frame = (ImageView) ViewBindings.findChildViewById(view, id);
         if (frame != null) {
            id = IdResources.lock;
            ImageView lock = (ImageView) ViewBindings.findChildViewById(view, id);
            if (lock != null) {
               return new FrameItemBinding((FrameLayout) view, check, frame, lock);
            }
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FrameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the inflated layout itself rather than the parent, so
      // bind always receives the item's root whether or not it is attached.
      View root = inflater.inflate(TournamentLayoutIds.tournament_profile_editor_frame_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
