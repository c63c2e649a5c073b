/*
 * Gives typed access to the six child views of the dialog_feed_share_puzzle_content layout: two
 * image views, a checkbox, its surrounding row, a publish button and a text field. The inflate
 * methods create the root unattached and pass it to bind. bind resolves each child by id in a
 * fixed order and either returns a binding with all of them set or throws a NullPointerException
 * naming the first missing id. Because of that, callers never need null checks on the public
 * fields.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.gp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogVelraNoPuzzleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatarView;

  @NonNull
  public final AppCompatCheckBox friendsCheckbox;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout onlyFriendsView;

  @NonNull
  public final Button publishBtn;

  @NonNull
  public final EditText textfield;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private DialogVelraNoPuzzleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView avatarView, @NonNull AppCompatCheckBox friendsCheckbox,
      @NonNull RoundedImageView imageView, @NonNull LinearLayout onlyFriendsView,
      @NonNull Button publishBtn, @NonNull EditText textfield) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.friendsCheckbox = friendsCheckbox;
    this.imageView = imageView;
    this.onlyFriendsView = onlyFriendsView;
    this.publishBtn = publishBtn;
    this.textfield = textfield;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVelraNoPuzzleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVelraNoPuzzleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Binds against dialog_feed_share_puzzle_content, so adding, removing or renaming a view there
    // means changing bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feed_share_puzzle_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVelraNoPuzzleContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds that lookup's constant. For example, a missing textfield leaves id at R.id.textfield,
    // which getResourceName turns into its package:id/name form.
    missingId: {
      id = R.id.avatar_view;
      CircularImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.friends_checkbox;
      AppCompatCheckBox friendsCheckbox = rootView.findViewById(id);
      if (friendsCheckbox == null) {
        break missingId;
      }

      id = R.id.image_view;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.only_friends_view;
      LinearLayout onlyFriendsView = rootView.findViewById(id);
      if (onlyFriendsView == null) {
        break missingId;
      }

      id = R.id.publish_btn;
      Button publishBtn = rootView.findViewById(id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.textfield;
      EditText textfield = rootView.findViewById(id);
      if (textfield == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all six children were found.
      return new DialogVelraNoPuzzleContentBinding((ConstraintLayout) rootView, avatarView,
          friendsCheckbox, imageView, onlyFriendsView, publishBtn, textfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
