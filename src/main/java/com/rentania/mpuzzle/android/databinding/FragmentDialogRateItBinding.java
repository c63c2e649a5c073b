/*
 * Binds the views of the fragment_dialog_rate_it layout to typed final fields, so callers reach
 * each view without repeated lookups. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then hand the new root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It looks up every required child in a fixed order and
 * stops at the first absent one, throwing with that view's resource name. Otherwise it builds one
 * instance holding them all, and getRoot returns the root ConstraintLayout, which is also exposed
 * as rootContainer.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.SwipeRatingBar;
import com.evrito.mopub.R;

/**
 * Only bind creates instances, since the constructor is private, and every field is final, so a
 * binding keeps the same view references for its whole life.
 */
public final class FragmentDialogRateItBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView delimiter1Bottom;

  @NonNull
  public final ImageView delimiter1Top;

  @NonNull
  public final ImageView delimiter2Bottom;

  @NonNull
  public final ImageView delimiter2Top;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineBorderLeft;

  @NonNull
  public final Guideline guidelineBorderRight;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final Button rateItButton;

  @NonNull
  public final SwipeRatingBar ratingBar;

  /**
   * Not found by id: bind casts the root itself into this field, so rootContainer and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView smile;

  @NonNull
  public final ImageView smileBg;

  @NonNull
  public final TextView title;

  /**
   * Only stores references; the null checks all happen in bind before this runs.
   */
  private FragmentDialogRateItBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView delimiter1Bottom, @NonNull ImageView delimiter1Top,
      @NonNull ImageView delimiter2Bottom, @NonNull ImageView delimiter2Top,
      @NonNull TextView description, @NonNull Guideline guidelineBorderLeft,
      @NonNull Guideline guidelineBorderRight, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull ImageView hand, @NonNull Button rateItButton,
      @NonNull SwipeRatingBar ratingBar, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView smile, @NonNull ImageView smileBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.delimiter1Bottom = delimiter1Bottom;
    this.delimiter1Top = delimiter1Top;
    this.delimiter2Bottom = delimiter2Bottom;
    this.delimiter2Top = delimiter2Top;
    this.description = description;
    this.guidelineBorderLeft = guidelineBorderLeft;
    this.guidelineBorderRight = guidelineBorderRight;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.hand = hand;
    this.rateItButton = rateItButton;
    this.ratingBar = ratingBar;
    this.rootContainer = rootContainer;
    this.smile = smile;
    this.smileBg = smileBg;
    this.title = title;
  }

  /**
   * Fulfils ViewBinding by returning the root given to the constructor, typed as ConstraintLayout
   * rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater generates no layout params for the root from a container; use the
   * three-argument form when the layout is meant for a known ViewGroup.
   */
  @NonNull
  public static FragmentDialogRateItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRateItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind must search; a non-null parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.fragment_dialog_rate_it, parent, false);
    // Passing true with a null parent reaches addView on null and throws NullPointerException, so
    // a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids below; findViewById also checks the view it
   * is called on, so the root can itself match an id.
   */
  @NonNull
  public static FragmentDialogRateItBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw with id still naming the view just tried; the views after it are not looked up at
    // all.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.delimiter_1_bottom;
      ImageView delimiter1Bottom = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.delimiter_1_bottom);
      if (delimiter1Bottom == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.delimiter_1_top;
      ImageView delimiter1Top = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.delimiter_1_top);
      if (delimiter1Top == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.delimiter_2_bottom;
      ImageView delimiter2Bottom = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.delimiter_2_bottom);
      if (delimiter2Bottom == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.delimiter_2_top;
      ImageView delimiter2Top = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.delimiter_2_top);
      if (delimiter2Top == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.description;
      TextView description = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.description);
      if (description == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.guidelineBorderLeft;
      Guideline guidelineBorderLeft = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.guidelineBorderLeft);
      if (guidelineBorderLeft == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.guidelineBorderRight;
      Guideline guidelineBorderRight = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.guidelineBorderRight);
      if (guidelineBorderRight == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.guidelineBottom;
      Guideline guidelineBottom = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.guidelineBottom);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.guidelineLeft;
      Guideline guidelineLeft = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.guidelineLeft);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.guidelineRight);
      if (guidelineRight == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.guidelineTop;
      Guideline guidelineTop = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.guidelineTop);
      if (guidelineTop == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.hand;
      ImageView hand = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.hand);
      if (hand == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.rate_it_button;
      Button rateItButton = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.rate_it_button);
      if (rateItButton == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.rating_bar;
      SwipeRatingBar ratingBar = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.rating_bar);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-view message.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = com.rentania.mpuzzle.gp.R.id.smile;
      ImageView smile = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.smile);
      if (smile == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.smile_bg;
      ImageView smileBg = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.smile_bg);
      if (smileBg == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; the root goes in twice, as
      // rootView and as rootContainer.
      return new FragmentDialogRateItBinding((ConstraintLayout) rootView, close, delimiter1Bottom,
          delimiter1Top, delimiter2Bottom, delimiter2Top, description, guidelineBorderLeft,
          guidelineBorderRight, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, hand,
          rateItButton, ratingBar, rootContainer, smile, smileBg, title);
    }
    // getResourceName gives the package:type/entry form, so a missing hand view yields a message
    // ending in ":id/hand"; an id with no resource name would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw ends bind, so a binding with a null field is never returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
