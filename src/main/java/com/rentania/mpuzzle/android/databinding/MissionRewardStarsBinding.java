/*
 * Binds mission_reward_stars, whose FrameLayout root has no bound children, so the binding carries
 * only the root. inflate inflates the layout detached, optionally adds it to the parent, and then
 * calls bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class MissionRewardStarsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MissionRewardStarsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_reward_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRewardStarsBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the id lookups other bindings run. A null root gives
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    return new MissionRewardStarsBinding((FrameLayout) rootView);
  }
}
