/*
 * Binds the game screen layout, giving typed access to the rendering library's surface view
 * alongside the ad container, banner and divider frames. inflate loads the layout and delegates to
 * bind. bind requires all four children and throws a NullPointerException naming the first absent
 * one. The root must be a ConstraintLayout for the final cast to succeed.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import org.andengine.opengl.view.RenderSurfaceView;

public final class GameScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Typed as RenderSurfaceView, so the layout element with this id must be that class or a
   * subclass. Otherwise the cast implied by assigning findViewById's generic result fails with
   * ClassCastException.
   */
  @NonNull
  public final RenderSurfaceView andengineRender;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final FrameLayout divider;

  private GameScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull RenderSurfaceView andengineRender, @NonNull FrameLayout banner,
      @NonNull FrameLayout divider) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.andengineRender = andengineRender;
    this.banner = banner;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so the method
    // always returns the layout root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.game_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.andengine_render;
      RenderSurfaceView andengineRender = rootView.findViewById(id);
      if (andengineRender == null) {
        break missingId;
      }

      id = R.id.banner;
      FrameLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new GameScreenBinding((ConstraintLayout) rootView, adContainer, andengineRender,
          banner, divider);
    }
    // Built from the id left by the failing step. For example, a layout lacking banner throws with
    // a message naming banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
