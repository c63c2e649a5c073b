/*
 * Binds the puzzle notification item layout to a holder of typed references. The layout is a
 * CardView holding five avatar images in a container, a close image, description and link texts,
 * and a NotificationPuzzleView. inflate creates the views and passes the root to bind, which
 * searches for each of the ten children by id in a fixed order. bind either returns the holder or
 * throws a NullPointerException naming the first id not found. References are assigned once in the
 * private constructor and never change.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationPuzzleView;

public final class NotificationItemPuzzleSoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * avatar1 through avatar5 are separate fields rather than an array, each bound to its own id, so
   * code filling them in must address each field by name.
   */
  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final ImageView avatar5;

  /**
   * The container is resolved independently of the avatars, and bind does not check that the five
   * avatars are its children.
   */
  @NonNull
  public final RelativeLayout avatarsContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView link;

  @NonNull
  public final NotificationPuzzleView puzzleView;

  private NotificationItemPuzzleSoBinding(@NonNull CardView rootView, @NonNull ImageView avatar1,
      @NonNull ImageView avatar2, @NonNull ImageView avatar3, @NonNull ImageView avatar4,
      @NonNull ImageView avatar5, @NonNull RelativeLayout avatarsContainer,
      @NonNull ImageView close, @NonNull TextView description, @NonNull TextView link,
      @NonNull NotificationPuzzleView puzzleView) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatarsContainer = avatarsContainer;
    this.close = close;
    this.description = description;
    this.link = link;
    this.puzzleView = puzzleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemPuzzleSoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemPuzzleSoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflater. Attaching is left to addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ViewIdResources.notification_item_puzzle_so, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemPuzzleSoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The avatars are checked in numeric order and id is set before each search. So if avatar3
      // and avatar5 are both missing, the thrown message names avatar3.
      id = AppResourceIds.avatar1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = AppResourceIds.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = AppResourceIds.avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = AppResourceIds.avatar4;
      ImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = AppResourceIds.avatar5;
      ImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = AppResourceIds.avatars_container;
      RelativeLayout avatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarsContainer == null) {
        break missingId;
      }

      id = AppResourceIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResourceIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResourceIds.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = AppResourceIds.puzzle_view;
      // The target type NotificationPuzzleView comes from the assignment, so a view with this id
      // of another class throws ClassCastException here instead of reaching the null check.
      NotificationPuzzleView puzzleView = ViewBindings.findChildViewById(rootView, id);
      if (puzzleView == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The root must also be a CardView, or the
      // cast throws ClassCastException.
      return new NotificationItemPuzzleSoBinding((CardView) rootView, avatar1, avatar2, avatar3,
          avatar4, avatar5, avatarsContainer, close, description, link, puzzleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
