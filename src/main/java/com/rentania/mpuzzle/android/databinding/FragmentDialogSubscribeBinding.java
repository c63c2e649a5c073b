/*
 * Binds the subscribe dialog layout, including a nested loading section, to typed fields. bind
 * checks four required views and wraps the loading view in its own LoadingLayoutForDialogBinding.
 * Two arrow views are fetched without a check and may be null. inflate builds the tree from
 * R.layout.fragment_dialog_subscribe and delegates to bind, which throws on the first required
 * view it cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable: bind stores whatever findViewById returns for this id, so callers must null-check it
   * before use, as with forwardArrow.
   */
  @Nullable
  public final ImageView backwardArrow;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @Nullable
  public final ImageView forwardArrow;

  /**
   * A nested binding for the loading view rather than the view itself; that section's views are
   * reached through this object.
   */
  @NonNull
  public final LoadingLayoutForDialogBinding loading;

  private FragmentDialogSubscribeBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView backwardArrow, @NonNull View border, @NonNull ImageView close,
      @NonNull LinearLayout content, @Nullable ImageView forwardArrow,
      @NonNull LoadingLayoutForDialogBinding loading) {
    this.rootView = rootView;
    this.backwardArrow = backwardArrow;
    this.border = border;
    this.close = close;
    this.content = content;
    this.forwardArrow = forwardArrow;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSubscribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up without assigning id and without a null check, so a missing backward arrow never
      // triggers the exception below.
      ImageView backwardArrow = rootView.findViewById(R.id.backward_arrow);
      // This id constant is read from another package's R class, and so are close and content
      // below.
      id = com.evrito.mopub.R.id.border;
      View border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      ImageView forwardArrow = rootView.findViewById(R.id.forward_arrow);
      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Runs only once the loading view has been confirmed non-null, and wraps it in its nested
      // binding.
      LoadingLayoutForDialogBinding binding_loading = LoadingLayoutForDialogBinding.bind(loading);

      return new FragmentDialogSubscribeBinding((ConstraintLayout) rootView, backwardArrow, border,
          close, content, forwardArrow, binding_loading);
    }
    // id holds the last required id tried, never an arrow's, because the arrow lookups do not
    // assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
