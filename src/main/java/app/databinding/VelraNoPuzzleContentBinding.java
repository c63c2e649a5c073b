/*
 * Binds the dialog_feed_share_puzzle_content layout. Under a ConstraintLayout root it exposes an
 * avatar, a friends checkbox, a rounded image, an only-friends row, a publish button and a text
 * field. The binding can be created through inflate, which builds the views itself, or through
 * bind on a view tree that was already inflated elsewhere. In either case the lookups stop at the
 * first missing view and report it by resource name.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import Xi.Ids;
import Xi.Layouts;

/**
 * ViewBinding class for the layout `dialog_feed_share_puzzle_content`.
 */
public final class VelraNoPuzzleContentBinding implements ViewBinding {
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
  public final Button publishButton;

  @NonNull
  public final EditText textField;

  private VelraNoPuzzleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView avatarView, @NonNull AppCompatCheckBox friendsCheckbox,
      @NonNull RoundedImageView imageView, @NonNull LinearLayout onlyFriendsView,
      @NonNull Button publishButton, @NonNull EditText textField) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.friendsCheckbox = friendsCheckbox;
    this.imageView = imageView;
    this.onlyFriendsView = onlyFriendsView;
    this.publishButton = publishButton;
    this.textField = textField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelraNoPuzzleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelraNoPuzzleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns this layout's own root. A non-null parent
    // only provides layout params unless attachToParent triggers the addView below, which needs
    // that parent to be non-null.
    View root = inflater.inflate(Layouts.dialog_feed_share_puzzle_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * VelraNoPuzzleDialogBinding also calls this on its content child view, so an exception thrown
   * here surfaces from that caller's bind.
   */
  @NonNull
  public static VelraNoPuzzleContentBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order. The first null leaves id pointing at that view and skips
    // past the constructor straight to the error path.
    missingId: {
      id = Ids.avatar_view;
      CircularImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = Ids.friends_checkbox;
      AppCompatCheckBox friendsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (friendsCheckbox == null) {
        break missingId;
      }

      id = Ids.image_view;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.only_friends_view;
      LinearLayout onlyFriendsView = ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendsView == null) {
        break missingId;
      }

      id = Ids.publish_btn;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = Ids.textfield;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. When bind is reached from the
      // dialog binding, that view is the content child, so the child must also be a
      // ConstraintLayout.
      return new VelraNoPuzzleContentBinding((ConstraintLayout) rootView, avatarView,
          friendsCheckbox, imageView, onlyFriendsView, publishButton, textField);
    }
    // The message carries the full resource name. Even when the failure is reached through the
    // outer dialog's bind, it names the exact missing view inside the content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
