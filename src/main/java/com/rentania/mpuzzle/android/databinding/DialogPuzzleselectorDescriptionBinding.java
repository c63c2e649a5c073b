/*
 * Wraps the puzzle-selector description dialog layout so callers get typed references to its views
 * instead of looking each one up. Either inflate overload creates the view tree and passes it to
 * bind, which resolves each required child by id, stops at the first one absent, and builds the
 * holder. bind can also be called directly on a tree that is already inflated. The root must be a
 * RelativeLayout, and the background field is that same root, so both fields name one object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView;
import com.rentania.mpuzzle.gp.R;

/**
 * Instances come only from bind, since the constructor is private, and the inflate overloads end
 * in bind as well.
 */
public final class DialogPuzzleselectorDescriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as background.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimatedHandClickView animatedHandClickView;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView bottomDivider;

  @NonNull
  public final ImageView closeDescription;

  @NonNull
  public final TextView descrBody;

  @NonNull
  public final TextView descrTitle;

  @NonNull
  public final ImageView descrTop;

  @NonNull
  public final FrameLayout description;

  @NonNull
  public final ImageView descriptionBadge;

  @NonNull
  public final TextView descriptionLockedMessage;

  @NonNull
  public final TextView descriptionLockedTitle;

  @NonNull
  public final ScrollView descriptionScroll;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final Button leftSolveButton;

  @NonNull
  public final LinearLayout notSolved;

  @NonNull
  public final Button rightSolveButton;

  @NonNull
  public final LinearLayout rightSolveButtonHolder;

  @NonNull
  public final ImageView uncompletedWoodFrame;

  /**
   * Stores the views exactly as bind resolved them and checks nothing itself, so bind is where
   * non-null views are guaranteed.
   */
  private DialogPuzzleselectorDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedHandClickView animatedHandClickView, @NonNull RelativeLayout background,
      @NonNull ImageView bottomDivider, @NonNull ImageView closeDescription,
      @NonNull TextView descrBody, @NonNull TextView descrTitle, @NonNull ImageView descrTop,
      @NonNull FrameLayout description, @NonNull ImageView descriptionBadge,
      @NonNull TextView descriptionLockedMessage, @NonNull TextView descriptionLockedTitle,
      @NonNull ScrollView descriptionScroll, @NonNull FrameLayout header, @NonNull ImageView image,
      @NonNull ImageView imageBg, @NonNull RelativeLayout imageContainer,
      @NonNull Button leftSolveButton, @NonNull LinearLayout notSolved,
      @NonNull Button rightSolveButton, @NonNull LinearLayout rightSolveButtonHolder,
      @NonNull ImageView uncompletedWoodFrame) {
    this.rootView = rootView;
    this.animatedHandClickView = animatedHandClickView;
    this.background = background;
    this.bottomDivider = bottomDivider;
    this.closeDescription = closeDescription;
    this.descrBody = descrBody;
    this.descrTitle = descrTitle;
    this.descrTop = descrTop;
    this.description = description;
    this.descriptionBadge = descriptionBadge;
    this.descriptionLockedMessage = descriptionLockedMessage;
    this.descriptionLockedTitle = descriptionLockedTitle;
    this.descriptionScroll = descriptionScroll;
    this.header = header;
    this.image = image;
    this.imageBg = imageBg;
    this.imageContainer = imageContainer;
    this.leftSolveButton = leftSolveButton;
    this.notSolved = notSolved;
    this.rightSolveButton = rightSolveButton;
    this.rightSolveButtonHolder = rightSolveButtonHolder;
    this.uncompletedWoodFrame = uncompletedWoodFrame;
  }

  /**
   * Satisfies ViewBinding and returns the root typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add the
   * returned root to a view group itself.
   */
  @NonNull
  public static DialogPuzzleselectorDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used by the inflater only to build the root's layout params. Attaching is a
   * separate step, and passing true for attachToParent requires a non-null parent, because addView
   * is called on it.
   */
  @NonNull
  public static DialogPuzzleselectorDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_puzzleselector_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing child. For example, if
   * bottom_divider is absent, id holds R.id.bottom_divider when the block is left, that name is
   * reported, and no later child is checked.
   */
  @NonNull
  public static DialogPuzzleselectorDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.animatedHandClickView;
      // findViewById searches the subtree including the root, and the result is cast to the
      // declared type. A view with this id but another class therefore throws ClassCastException
      // rather than being reported as missing.
      AnimatedHandClickView animatedHandClickView = rootView.findViewById(id);
      if (animatedHandClickView == null) {
        break missingId;
      }

      // There is no lookup here: the root itself becomes background. A root that is not a
      // RelativeLayout throws ClassCastException at this point.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.bottom_divider;
      ImageView bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.close_description;
      ImageView closeDescription = rootView.findViewById(id);
      if (closeDescription == null) {
        break missingId;
      }

      id = R.id.descr_body;
      TextView descrBody = rootView.findViewById(id);
      if (descrBody == null) {
        break missingId;
      }

      id = R.id.descr_title;
      TextView descrTitle = rootView.findViewById(id);
      if (descrTitle == null) {
        break missingId;
      }

      id = R.id.descr_top;
      ImageView descrTop = rootView.findViewById(id);
      if (descrTop == null) {
        break missingId;
      }

      id = R.id.description;
      FrameLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_badge;
      ImageView descriptionBadge = rootView.findViewById(id);
      if (descriptionBadge == null) {
        break missingId;
      }

      id = R.id.description_locked_message;
      TextView descriptionLockedMessage = rootView.findViewById(id);
      if (descriptionLockedMessage == null) {
        break missingId;
      }

      id = R.id.description_locked_title;
      TextView descriptionLockedTitle = rootView.findViewById(id);
      if (descriptionLockedTitle == null) {
        break missingId;
      }

      id = R.id.description_scroll;
      ScrollView descriptionScroll = rootView.findViewById(id);
      if (descriptionScroll == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.left_solve_button;
      Button leftSolveButton = rootView.findViewById(id);
      if (leftSolveButton == null) {
        break missingId;
      }

      id = R.id.not_solved;
      LinearLayout notSolved = rootView.findViewById(id);
      if (notSolved == null) {
        break missingId;
      }

      id = R.id.right_solve_button;
      Button rightSolveButton = rootView.findViewById(id);
      if (rightSolveButton == null) {
        break missingId;
      }

      id = R.id.right_solve_button_holder;
      LinearLayout rightSolveButtonHolder = rootView.findViewById(id);
      if (rightSolveButtonHolder == null) {
        break missingId;
      }

      id = R.id.uncompleted_wood_frame;
      ImageView uncompletedWoodFrame = rootView.findViewById(id);
      if (uncompletedWoodFrame == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is passed twice, once as rootView
      // and once as background.
      return new DialogPuzzleselectorDescriptionBinding((RelativeLayout) rootView,
          animatedHandClickView, background, bottomDivider, closeDescription, descrBody,
          descrTitle, descrTop, description, descriptionBadge, descriptionLockedMessage,
          descriptionLockedTitle, descriptionScroll, header, image, imageBg, imageContainer,
          leftSolveButton, notSolved, rightSolveButton, rightSolveButtonHolder, uncompletedWoodFrame);
    }
    // Only the last assigned id is available here, and it is the one whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
