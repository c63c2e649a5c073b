/*
 * Inflates the comments placeholder layout and binds only its RelativeLayout root, with no child
 * views to look up.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class CommentsItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CommentsItemPlaceholderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; false keeps the returned view the placeholder's
    // root, and attaching is done below.
    View root = inflater.inflate(R.layout.comments_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsItemPlaceholderBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast as null, so this check throws first with the
    // parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommentsItemPlaceholderBinding((RelativeLayout) rootView);
  }
}
