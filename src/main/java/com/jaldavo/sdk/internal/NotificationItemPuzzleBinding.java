/*
 * Holds typed references to every view in the notification_item_puzzle_so layout, whose root is a
 * CardView. inflate creates the tree from that layout and passes its root to bind. bind looks up
 * ten children in a fixed order and stores them all. Each of the ten is required, so the first one
 * not found stops the lookups and ends in a NullPointerException that names its resource.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationPuzzleView;

public final class NotificationItemPuzzleBinding implements RootViewHolder {
  @NonNull
  private final CardView rootView;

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

  /**
   * Bound from the view whose id is close, so the field name differs from the resource name.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView link;

  /**
   * Bound with a direct cast; a view of another class under puzzle_view throws ClassCastException
   * in bind.
   */
  @NonNull
  public final NotificationPuzzleView puzzleView;

  private NotificationItemPuzzleBinding(@NonNull CardView rootView, @NonNull ImageView avatar1,
      @NonNull ImageView avatar2, @NonNull ImageView avatar3, @NonNull ImageView avatar4,
      @NonNull ImageView avatar5, @NonNull RelativeLayout avatarsContainer,
      @NonNull ImageView closeButton, @NonNull TextView description, @NonNull TextView link,
      @NonNull NotificationPuzzleView puzzleView) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatarsContainer = avatarsContainer;
    this.closeButton = closeButton;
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
  public static NotificationItemPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always receives the inflated layout root
    // rather than the parent; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(ItemLayouts.notification_item_puzzle_so, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemPuzzleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      // The avatar lookups run in order; e.g. if avatar3 is missing, avatar4 and every later view
      // are never looked up and the message names avatar3.
      id = ViewIds.avatar1;
      ImageView avatar1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = ViewIds.avatar2;
      ImageView avatar2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = ViewIds.avatar3;
      ImageView avatar3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = ViewIds.avatar4;
      ImageView avatar4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = ViewIds.avatar5;
      ImageView avatar5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = ViewIds.avatars_container;
      RelativeLayout avatarsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarsContainer == null) {
        break missingId;
      }

      id = ViewIds.close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.link;
      TextView link = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = ViewIds.puzzle_view;
      NotificationPuzzleView puzzleView = (NotificationPuzzleView) ViewBindings.findChildViewById(rootView, id);
      if (puzzleView == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of another type throws ClassCastException even
      // when all ten children exist.
      return new NotificationItemPuzzleBinding((CardView) rootView, avatar1, avatar2, avatar3,
          avatar4, avatar5, avatarsContainer, closeButton, description, link, puzzleView);
    }
    // getResourceName throws Resources.NotFoundException if id does not name a known resource,
    // replacing the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
