/*
 * Turns the goals_missions_super_mission_checkpoint_complete layout into a holder for its root
 * FrameLayout and the ImageView with the MissionCardIds.chest id. inflate() builds the tree and
 * passes it to bind(), which finds that child and either builds the holder or throws.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ChestViewBinding2 implements RootViewHolder {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView chestImage;

  private ChestViewBinding2(@NonNull FrameLayout root, @NonNull ImageView chestImage) {
    this.root = root;
    this.chestImage = chestImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChestViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so bind() always gets
    // the inflated root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(GoalsLayouts.goals_missions_super_mission_checkpoint_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChestViewBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block leads to the error path below only when the child lookup returns null.
    missingId: {
      id = MissionCardIds.chest;
      ImageView chestImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chestImage == null) {
        break missingId;
      }

      return new ChestViewBinding2((FrameLayout) rootView, chestImage);
    }
    // Reached only through break missingId, so id still holds the chest id and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
