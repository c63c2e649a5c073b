/*
 * Holds the single child view of the layout R.layout.top_bar_cross_bonus. inflate builds the
 * layout under a FrameLayout root and calls bind. bind finds the ClickableImageView with id
 * collected_bonus_attention. A layout without that id makes bind throw a NullPointerException
 * naming it, so callers get either a full holder or an exception.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class TopBarRenraLorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView collectedBonusAttention;

  private TopBarRenraLorBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView collectedBonusAttention) {
    this.rootView = rootView;
    this.collectedBonusAttention = collectedBonusAttention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarRenraLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarRenraLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is top_bar_cross_bonus. Any change to that file's ids or root type
    // must match bind below.
    View root = inflater.inflate(R.layout.top_bar_cross_bonus, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarRenraLorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.collected_bonus_attention;
      ClickableImageView collectedBonusAttention = rootView.findViewById(id);
      if (collectedBonusAttention == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TopBarRenraLorBinding((FrameLayout) rootView, collectedBonusAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
