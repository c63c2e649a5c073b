/*
 * Binds the cover_card_view layout, whose root is a ShadowRelativeLayout, to fields for its frame
 * and image ImageViews. The inflate overloads build the tree and hand the root to bind, which
 * finds both children by id or throws naming the first one that is missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.daily.views.ShadowRelativeLayout;
import com.rentania.mpuzzle.gp.R;

public final class CoverCardViewBinding implements ViewBinding {
  @NonNull
  private final ShadowRelativeLayout rootView;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView image;

  private CoverCardViewBinding(@NonNull ShadowRelativeLayout rootView, @NonNull ImageView frame,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
  }

  @Override
  @NonNull
  public ShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new layout's own root rather than the parent,
    // which is the view bind needs. Adding it afterwards means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cover_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverCardViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // frame is checked before image, so if both are missing the exception names frame.
    missingId: {
      id = R.id.frame;
      ImageView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new CoverCardViewBinding((ShadowRelativeLayout) rootView, frame, image);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
