/*
 * Holds the close button and content container of the fragment_dialog_base layout, whose
 * FrameLayout root is exposed twice: through getRoot and through the public root field. bind sets
 * both to the same object. The inflate overloads inflate the layout and delegate to bind, which
 * finds the two children by id and throws if either is missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

/**
 * Binding for fragment_dialog_base. The layout comes from the app's R while the child ids come
 * from com.evrito.mopub.R.
 */
public final class FragmentDialogBaseBinding implements ViewBinding {
  /**
   * Same object as the public root field, since bind passes the one cast root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout root;

  private FragmentDialogBaseBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close,
      @NonNull FrameLayout container, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the addView below is the only attachment; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.fragment_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on break it names the missing view that the message
    // below reports.
    missingId: {
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Needs no lookup because it is the cast root view and cannot be missing, though a root that
      // is not a FrameLayout throws ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentDialogBaseBinding((FrameLayout) rootView, close, container, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
