/*
 * Binds the fragment_loadable layout, a FrameLayout root holding a content frame and an indicator
 * frame. inflate builds the tree and hands it to bind, which throws a NullPointerException naming
 * the id of whichever child is missing first.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;

public final class FragmentLoadableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout indicator;

  private FragmentLoadableBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout indicator) {
    this.rootView = rootView;
    this.content = content;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout constant uses the app's full R path because the imported R belongs to another
    // package and supplies only the content id.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.fragment_loadable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadableBinding bind(@NonNull View rootView) {
    int id;
    // content is checked before indicator, so a tree missing both reports content.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.indicator;
      FrameLayout indicator = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentLoadableBinding((FrameLayout) rootView, content, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
