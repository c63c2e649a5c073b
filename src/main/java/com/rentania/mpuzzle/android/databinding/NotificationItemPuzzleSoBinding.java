/*
 * Holds typed references to the views of the notification_item_puzzle_so layout: a CardView root
 * with five avatar images inside an avatars container, a close icon, a description, a link text
 * and a NotificationPuzzleView. One of the inflate overloads creates the tree and calls bind, or
 * bind is called on a view inflated elsewhere. bind looks up ten children in a fixed order,
 * avatars first, and throws on the first one absent, naming it by resource name. Every field of a
 * returned binding is therefore non-null, and the root must be a CardView.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationPuzzleView;
import com.rentania.mpuzzle.gp.R;

public final class NotificationItemPuzzleSoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The five avatar fields are separate views with their own ids; bind needs all five, so a layout
   * with fewer avatars cannot be bound.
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
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemPuzzleSoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.notification_item_puzzle_so, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemPuzzleSoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is assigned before each lookup so a break leaves it naming the first absent child; if
    // avatar1 to avatar3 exist but avatar4 does not, the error names avatar4 even when later views
    // are also missing.
    missingId: {
      id = R.id.avatar1;
      ImageView avatar1 = rootView.findViewById(R.id.avatar1);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = rootView.findViewById(R.id.avatar2);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = rootView.findViewById(R.id.avatar3);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      ImageView avatar4 = rootView.findViewById(R.id.avatar4);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar5;
      ImageView avatar5 = rootView.findViewById(R.id.avatar5);
      if (avatar5 == null) {
        break missingId;
      }

      // The container is looked up after the avatars and by its own id; the avatars are searched
      // from the root, not from inside this container.
      id = R.id.avatars_container;
      RelativeLayout avatarsContainer = rootView.findViewById(R.id.avatars_container);
      if (avatarsContainer == null) {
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

      id = R.id.link;
      TextView link = rootView.findViewById(R.id.link);
      if (link == null) {
        break missingId;
      }

      // The last required lookup; reaching the constructor means all ten children were found.
      id = R.id.puzzle_view;
      NotificationPuzzleView puzzleView = rootView.findViewById(R.id.puzzle_view);
      if (puzzleView == null) {
        break missingId;
      }

      // The root cast requires a CardView and otherwise fails with a ClassCastException before any
      // binding is made.
      return new NotificationItemPuzzleSoBinding((CardView) rootView, avatar1, avatar2, avatar3,
          avatar4, avatar5, avatarsContainer, close, description, link, puzzleView);
    }
    // Reached only via a break; the resource name turns the numeric id into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
