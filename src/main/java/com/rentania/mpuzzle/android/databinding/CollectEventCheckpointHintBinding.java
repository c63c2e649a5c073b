/*
 * Wraps the checkpoint hint layout, which has a ConstraintLayout root, and exposes the hint image
 * and its glow image as typed fields. Both inflate overloads go through bind, so a layout is
 * checked the same way however it was built. Each child is looked up by id inside the root, and a
 * missing one ends construction with an exception.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class CollectEventCheckpointHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collectEventCheckpointHint;

  @NonNull
  public final ImageView collectEventCheckpointHintGlow;

  private CollectEventCheckpointHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collectEventCheckpointHint,
      @NonNull ImageView collectEventCheckpointHintGlow) {
    this.rootView = rootView;
    this.collectEventCheckpointHint = collectEventCheckpointHint;
    this.collectEventCheckpointHintGlow = collectEventCheckpointHintGlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventCheckpointHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout
    // attributes of the root in XML are not applied until the caller adds the view with params of
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventCheckpointHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_event_checkpoint_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventCheckpointHintBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.collect_event_checkpoint_hint;
      ImageView collectEventCheckpointHint = (ImageView) rootView.findViewById(id);
      if (collectEventCheckpointHint == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_hint_glow;
      ImageView collectEventCheckpointHintGlow = (ImageView) rootView.findViewById(id);
      if (collectEventCheckpointHintGlow == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported by name
      // before a wrong root type could show up as ClassCastException.
      return new CollectEventCheckpointHintBinding((ConstraintLayout) rootView,
          collectEventCheckpointHint, collectEventCheckpointHintGlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
