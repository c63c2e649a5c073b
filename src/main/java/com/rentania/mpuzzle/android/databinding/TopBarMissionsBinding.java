/*
 * Holds the single child view of the top_bar_missions layout. inflate builds the layout under a
 * FrameLayout root and calls bind. bind finds the ClickableImageView with id
 * completed_missions_attention anywhere under that root. Callers get either a full holder or a
 * NullPointerException naming the missing id.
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

public final class TopBarMissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView completedMissionsAttention;

  private TopBarMissionsBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView completedMissionsAttention) {
    this.rootView = rootView;
    this.completedMissionsAttention = completedMissionsAttention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarMissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the view is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so the inflater returns the root FrameLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.top_bar_missions, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarMissionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.completed_missions_attention;
      ClickableImageView completedMissionsAttention = rootView.findViewById(id);
      if (completedMissionsAttention == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TopBarMissionsBinding((FrameLayout) rootView, completedMissionsAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
