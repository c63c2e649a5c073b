/*
 * View binding for a layout with three BoostCardView cards and a Space anchor. bind looks up each
 * child by id in the order bottom, anchor, central, top, and stops at the first missing one with
 * an exception naming its id. Otherwise it returns a binding holding the root and all four views.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the layout holding the three boost cards.
 */
public final class SyvoRiaCardsBinding implements RootViewHolder {
  /**
   * No cast is applied to the root, so any View type can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BoostCardView bottomCard;

  @NonNull
  public final Space cardsAnchor;

  @NonNull
  public final BoostCardView centralCard;

  @NonNull
  public final BoostCardView topCard;

  private SyvoRiaCardsBinding(@NonNull View rootView, @NonNull BoostCardView bottomCard,
      @NonNull Space cardsAnchor, @NonNull BoostCardView centralCard, @NonNull BoostCardView topCard) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.cardsAnchor = cardsAnchor;
    this.centralCard = centralCard;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SyvoRiaCardsBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup attempted, and that id is reported if the block is
    // exited early.
    int id;
    missingId: {
      id = ViewIds12.bottom_card;
      BoostCardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        // break jumps past the return to the error path, with id still set to the failed lookup.
        break missingId;
      }

      id = ViewIds12.cards_anchor;
      Space cardsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (cardsAnchor == null) {
        break missingId;
      }

      id = ViewIds12.central_card;
      BoostCardView centralCard = ViewBindings.findChildViewById(rootView, id);
      if (centralCard == null) {
        break missingId;
      }

      id = ViewIds12.top_card;
      BoostCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      return new SyvoRiaCardsBinding(rootView, bottomCard, cardsAnchor, centralCard, topCard);
    }
    // Example: if central_card is absent, the bottom card and anchor lookups succeed, and the
    // message names central_card's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
