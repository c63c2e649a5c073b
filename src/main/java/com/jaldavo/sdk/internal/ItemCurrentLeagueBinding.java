/*
 * Binds the current league item layout's icon image and its shimmer frame to typed fields. inflate
 * creates the layout unattached, adds it to the parent if asked, then hands it to bind. bind finds
 * each child by ID and throws a NullPointerException that names the first one absent. The root
 * must be a ConstraintLayout, since bind casts it.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.utils.MovingBitmapShimmerFrame;

/** View binding for the {@code tournament_leaderboard_current_league_item} layout. */
public final class ItemCurrentLeagueBinding implements RootViewHolder {
   private final ConstraintLayout rootView;
   public final ImageView icon;
   public final MovingBitmapShimmerFrame iconShimmer;

   private ItemCurrentLeagueBinding(
         ConstraintLayout rootView,
         ImageView icon,
         MovingBitmapShimmerFrame iconShimmer
 ) {
      this.rootView = rootView;
      this.icon = icon;
      this.iconShimmer = iconShimmer;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static ItemCurrentLeagueBinding bind(View view) {
      // id is updated before each lookup, so it identifies whichever view was missing when the
      // error message is built.
      int id = IdResources.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon != null) {
         id = IdResources.icon_shimmer;
         MovingBitmapShimmerFrame iconShimmer = (MovingBitmapShimmerFrame) ViewBindings.findChildViewById(view, id);
         if (iconShimmer != null) {
            return new ItemCurrentLeagueBinding((ConstraintLayout) view, icon, iconShimmer);
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemCurrentLeagueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the inflated layout itself; attaching is done
      // separately so that bind always receives that layout.
      View root = inflater.inflate(TournamentLayoutIds.tournament_leaderboard_current_league_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
