/*
 * Binds my_collection_background_layout, whose root is typed as a plain View and whose lookups may
 * come back empty. The root doubles as the main background. Two guidelines and two corner images
 * are looked up without checks, so bind never throws for a missing id, and callers must handle
 * null in those four fields.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class MyCollectionBackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View mainBackground;

  /**
   * This is null when the inflated layout has no top_guideline view; the same holds for the other
   * three nullable fields.
   */
  @Nullable
  public final Guideline topGuideline;

  @Nullable
  public final ImageView topLeft;

  @Nullable
  public final ImageView topRight;

  @Nullable
  public final Guideline verticalGuideline;

  private MyCollectionBackgroundLayoutBinding(@NonNull View rootView, @NonNull View mainBackground,
      @Nullable Guideline topGuideline, @Nullable ImageView topLeft, @Nullable ImageView topRight,
      @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.mainBackground = mainBackground;
    this.topGuideline = topGuideline;
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectionBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectionBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_collection_background_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id is recorded and no exception is built here, and a root of any View type is accepted.
   */
  @NonNull
  public static MyCollectionBackgroundLayoutBinding bind(@NonNull View rootView) {
    // The main background is the root itself, so this field and getRoot return one object.
    View mainBackground = rootView;

    // These views are optional in this layout, so missing ones stay null.
    Guideline topGuideline = rootView.findViewById(R.id.top_guideline);
    ImageView topLeft = rootView.findViewById(R.id.top_left);
    ImageView topRight = rootView.findViewById(R.id.top_right);
    Guideline verticalGuideline = rootView.findViewById(R.id.vertical_guideline);
    return new MyCollectionBackgroundLayoutBinding(rootView, mainBackground, topGuideline, topLeft, topRight, verticalGuideline);
  }
}
