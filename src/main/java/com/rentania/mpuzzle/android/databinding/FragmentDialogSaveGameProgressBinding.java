/*
 * Wraps the fragment_dialog_save_game_progress layout in an object whose final fields hold its
 * connect button, close image, two texts, four guidelines and scroll view. Each inflate overload
 * inflates detached, optionally attaches, and then passes the new root to bind, which also accepts
 * trees inflated elsewhere. bind checks the children one by one in a fixed order and throws on the
 * first absent one, so any binding it returns has every field set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogSaveGameProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * The same object as getRoot(): bind casts the root into this field instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build one, and it passes only views that were found.
   */
  private FragmentDialogSaveGameProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnect, @NonNull ImageView close, @NonNull TextView description,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull ConstraintLayout rootContainer, @NonNull ScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.close = close;
    this.description = description;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSaveGameProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root; callers that know the container
    // should use the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSaveGameProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes inflate return the layout root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_dialog_save_game_progress, parent, false);
    // Requesting attachment with a null parent throws NullPointerException at addView, so a parent
    // must be supplied whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSaveGameProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any missing view breaks to the throw below with id set to that view's id, and the remaining
    // views are skipped.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = rootView.findViewById(R.id.btn_connect);
      if (btnConnect == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.close;
      ImageView close = rootView.findViewById(com.evrito.mopub.R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = rootView.findViewById(R.id.guidelineBottom);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = rootView.findViewById(R.id.guidelineLeft);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(R.id.guidelineRight);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = rootView.findViewById(R.id.guidelineTop);
      if (guidelineTop == null) {
        break missingId;
      }

      // Cast, not looked up; a root of another type throws ClassCastException here, and id still
      // holds the last guideline's id.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = com.appsflyer.R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(com.appsflyer.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is passed both as rootView and as
      // rootContainer.
      return new FragmentDialogSaveGameProgressBinding((ConstraintLayout) rootView, btnConnect,
          close, description, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          rootContainer, scrollView, title);
    }
    // For a missing scroll view the resource name ends in ":id/scrollView", and the message
    // appends it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
