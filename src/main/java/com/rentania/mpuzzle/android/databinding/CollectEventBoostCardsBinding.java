/*
 * Gives typed access to three BoostCardView cards and a Space anchor found in one view tree.
 * Callers either inflate the layout straight into a parent, which then serves as the binding's
 * root, or pass an existing view to bind. bind looks up all four children in a fixed order and
 * throws on the first one it cannot find, so a returned binding never holds a null field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView;
import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class CollectEventBoostCardsBinding implements ViewBinding {
  /**
   * This is either the parent given to inflate or the view given to bind, so after inflate it is
   * the caller's own container and not a view created from the layout.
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

  private CollectEventBoostCardsBinding(@NonNull View rootView, @NonNull BoostCardView bottomCard,
      @NonNull Space cardsAnchor, @NonNull BoostCardView centralCard,
      @NonNull BoostCardView topCard) {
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
  public static CollectEventBoostCardsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument LayoutInflater.inflate adds the new views to parent, and bind then searches
    // parent, so a null parent is rejected first with a NullPointerException whose message is
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.collect_event_boost_cards, parent);
    return bind(parent);
  }

  @NonNull
  public static CollectEventBoostCardsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_card;
      BoostCardView bottomCard = (BoostCardView) rootView.findViewById(id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cards_anchor;
      Space cardsAnchor = (Space) rootView.findViewById(id);
      if (cardsAnchor == null) {
        break missingId;
      }

      id = R.id.central_card;
      BoostCardView centralCard = (BoostCardView) rootView.findViewById(id);
      if (centralCard == null) {
        break missingId;
      }

      id = R.id.top_card;
      BoostCardView topCard = (BoostCardView) rootView.findViewById(id);
      if (topCard == null) {
        break missingId;
      }

      return new CollectEventBoostCardsBinding(rootView, bottomCard, cardsAnchor, centralCard,
          topCard);
    }
    // If bottom_card resolves but cards_anchor does not, id still holds R.id.cards_anchor here, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
