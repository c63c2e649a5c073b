/*
 * Binds the dialog_feed_share_puzzle_succeeded_content layout. DialogVelraNoPuzzleSucceededBinding
 * builds one of these from its content view through bind. It exposes a border view, a horizontal
 * guideline, a checkbox, two buttons and two text views, and content is the root itself. bind
 * checks each required child in a fixed order and throws a NullPointerException naming the first
 * missing id, so a returned binding has every field set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

public final class DialogVelraNoPuzzleSucceededContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  /**
   * A Guideline draws nothing; it only positions the views constrained to it.
   */
  @NonNull
  public final Guideline centerHorizontal;

  /**
   * The same object as the root, set by a cast in bind rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatCheckBox fbCheckbox;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final Button publishMoreBtn;

  @NonNull
  public final TextView sharedAll;

  @NonNull
  public final TextView textShare;

  private DialogVelraNoPuzzleSucceededContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull Guideline centerHorizontal, @NonNull ConstraintLayout content,
      @NonNull AppCompatCheckBox fbCheckbox, @NonNull Button finishBtn,
      @NonNull Button publishMoreBtn, @NonNull TextView sharedAll, @NonNull TextView textShare) {
    this.rootView = rootView;
    this.border = border;
    this.centerHorizontal = centerHorizontal;
    this.content = content;
    this.fbCheckbox = fbCheckbox;
    this.finishBtn = finishBtn;
    this.publishMoreBtn = publishMoreBtn;
    this.sharedAll = sharedAll;
    this.textShare = textShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVelraNoPuzzleSucceededContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVelraNoPuzzleSucceededContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The app's R is written out in full because the plain R in this file is the imported library
    // class.
    View root = inflater.inflate(
        com.rentania.mpuzzle.gp.R.layout.dialog_feed_share_puzzle_succeeded_content, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVelraNoPuzzleSucceededContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // Only this lookup uses the plain, imported R; every id below is qualified with the app's R.
      // The match succeeds only if this constant equals the layout's id.
      id = R.id.border;
      View border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.center_horizontal;
      Guideline centerHorizontal = rootView.findViewById(id);
      if (centerHorizontal == null) {
        break missingId;
      }

      // The cast comes after the border and guideline lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view
      // NullPointerException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = com.rentania.mpuzzle.gp.R.id.fb_checkbox;
      AppCompatCheckBox fbCheckbox = rootView.findViewById(id);
      if (fbCheckbox == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.finish_btn;
      Button finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.publish_more_btn;
      Button publishMoreBtn = rootView.findViewById(id);
      if (publishMoreBtn == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.shared_all;
      TextView sharedAll = rootView.findViewById(id);
      if (sharedAll == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.text_share;
      TextView textShare = rootView.findViewById(id);
      if (textShare == null) {
        break missingId;
      }

      return new DialogVelraNoPuzzleSucceededContentBinding((ConstraintLayout) rootView, border,
          centerHorizontal, content, fbCheckbox, finishBtn, publishMoreBtn, sharedAll, textShare);
    }
    // Reached only after a break. The resource name comes from the root view's resources for the
    // id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
