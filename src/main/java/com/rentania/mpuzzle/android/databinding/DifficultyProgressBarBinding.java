package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.evrito.mopub.R;

/**
 * Binding for difficulty_progress_bar. Its one required child is a FloatProgressBar under a
 * RelativeLayout root.
 */
public final class DifficultyProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatProgressBar progress;

  private DifficultyProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultyProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DifficultyProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.rentania.mpuzzle.gp.R, while the imported R used for ids in bind
    // is com.evrito.mopub.R.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.difficulty_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DifficultyProgressBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // This resolves through the imported com.evrito.mopub.R. The lookup succeeds only if that
      // integer matches the id the layout assigned.
      id = R.id.progress;
      FloatProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails after the child lookup has already
      // succeeded.
      return new DifficultyProgressBarBinding((RelativeLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
