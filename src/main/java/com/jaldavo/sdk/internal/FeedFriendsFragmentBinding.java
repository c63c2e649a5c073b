/*
 * View binding for a fragment layout made of one RecyclerView, so getRoot() and recyclerView
 * return the same object.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedFriendsFragmentBinding implements ViewBinding {
   @NonNull
   private final RecyclerView rootRecycler;
   @NonNull
   public final RecyclerView recyclerView;

   private FeedFriendsFragmentBinding(@NonNull RecyclerView rootRecycler, @NonNull RecyclerView recyclerView) {
      this.rootRecycler = rootRecycler;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static FeedFriendsFragmentBinding bind(@NonNull View view) {
      // Null input throws a NullPointerException with message "rootView", and a root that is not a
      // RecyclerView fails the cast.
      if(view != null) {
         RecyclerView recycler = (RecyclerView)view;
         return new FeedFriendsFragmentBinding(recycler, recycler);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static FeedFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent lets its layout params apply while attachToRoot stays false. The explicit
      // addView attaches the view only when asked, and it needs parent to be non-null.
      View view = inflater.inflate(LayoutResourceIds.fragment_feed_friends, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public RecyclerView getRoot() {
      return this.rootRecycler;
   }
}
