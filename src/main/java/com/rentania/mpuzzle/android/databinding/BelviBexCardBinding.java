/*
 * Wraps a view tree built from the next_puzzle_card layout, keeping its root FrameLayout and six
 * child views as public final fields. Both inflate overloads build the tree and end by calling
 * bind. bind looks up each child by id and passes them all to the private constructor, so every
 * instance comes out of bind. bind can also be called directly on a view inflated elsewhere, as
 * long as its root is a FrameLayout that holds all six ids.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class BelviBexCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adMessage;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ConstraintLayout belviBexBack;

  @NonNull
  public final FrameLayout belviBexFront;

  @NonNull
  public final ImageView belviBexIcon;

  @NonNull
  public final Button playButton;

  private BelviBexCardBinding(@NonNull FrameLayout rootView, @NonNull TextView adMessage,
      @NonNull ProgressBar downloadProgressBar, @NonNull ConstraintLayout belviBexBack,
      @NonNull FrameLayout belviBexFront, @NonNull ImageView belviBexIcon,
      @NonNull Button playButton) {
    this.rootView = rootView;
    this.adMessage = adMessage;
    this.downloadProgressBar = downloadProgressBar;
    this.belviBexBack = belviBexBack;
    this.belviBexFront = belviBexFront;
    this.belviBexIcon = belviBexIcon;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater builds no LayoutParams for the root's layout attributes
   * until the view is added to some parent.
   */
  @NonNull
  public static BelviBexCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelviBexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // done by hand below, which is why false is passed here. When attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.next_puzzle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelviBexCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls through to the throw, with id still
    // holding the id that failed. For example, if ad_message is found but download_progress_bar is
    // not, the remaining lookups never run and the message names download_progress_bar.
    missingId: {
      id = R.id.ad_message;
      TextView adMessage = rootView.findViewById(id);
      if (adMessage == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = rootView.findViewById(id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      // next_puzzle_back and next_puzzle_front are the same id constants that
      // BelviBexDailyCardBinding looks up. Ids are shared across layouts, so each search is
      // limited to this rootView.
      id = R.id.next_puzzle_back;
      ConstraintLayout belviBexBack = rootView.findViewById(id);
      if (belviBexBack == null) {
        break missingId;
      }

      id = R.id.next_puzzle_front;
      FrameLayout belviBexFront = rootView.findViewById(id);
      if (belviBexFront == null) {
        break missingId;
      }

      id = R.id.next_puzzle_icon;
      ImageView belviBexIcon = rootView.findViewById(id);
      if (belviBexIcon == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException even when
      // all six children were found.
      return new BelviBexCardBinding((FrameLayout) rootView, adMessage, downloadProgressBar,
          belviBexBack, belviBexFront, belviBexIcon, playButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
