/*
 * Binds the mission_medal layout, a FrameLayout root with one required shine image. Either inflate
 * overload inflates without attaching, optionally adds the root to the parent, and hands it to
 * bind. bind fails with an exception naming medal_shine when that view is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class MissionMedalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView medalShine;

  private MissionMedalBinding(@NonNull FrameLayout rootView, @NonNull ImageView medalShine) {
    this.rootView = rootView;
    this.medalShine = medalShine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, so the root comes back
    // detached.
    View root = inflater.inflate(R.layout.mission_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medal_shine;
      ImageView medalShine = rootView.findViewById(id);
      if (medalShine == null) {
        break missingId;
      }

      // Only the shine image is checked; the root itself must be a FrameLayout for this cast to
      // succeed.
      return new MissionMedalBinding((FrameLayout) rootView, medalShine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
