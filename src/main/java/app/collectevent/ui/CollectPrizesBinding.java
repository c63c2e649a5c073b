/*
 * Binds the dialog_collect_prizes layout: three CollectPrizesCardView cards, a gift image with its
 * shine background and title text, a coins holder, a loading overlay and anchor views. bind
 * resolves ten children under the root, wraps the loading child in its own
 * LoadingDialogLayoutBinding, and exposes the root twice, as rootView and as contentLayout. Ids
 * come from two classes, ViewIds and AppResourceIds, mixed in one lookup sequence. Construction
 * happens only in bind, reached from both inflate overloads.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;
import app.ui.binding3.LoadingDialogLayoutBinding;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView;

public final class CollectPrizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View center;

  @NonNull
  public final CollectPrizesCardView centralCard;

  @NonNull
  public final FrameLayout coinsHolder;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView giftBgShineImg;

  /**
   * Not a looked-up child: bind fills it with the root itself, so contentLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView giftTitleTxt;

  @NonNull
  public final CollectPrizesCardView leftCard;

  /**
   * Holds a nested binding, not a view; the loading layout's own views are reached through it.
   */
  @NonNull
  public final LoadingDialogLayoutBinding prizeLoading;

  @NonNull
  public final CollectPrizesCardView rightCard;

  /**
   * A Space view draws nothing and serves only as a layout reference point.
   */
  @NonNull
  public final Space titleAnchor;

  private CollectPrizesBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
      @NonNull CollectPrizesCardView centralCard, @NonNull FrameLayout coinsHolder,
      @NonNull ImageView gift, @NonNull ImageView giftBgShineImg,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView giftTitleTxt,
      @NonNull CollectPrizesCardView leftCard, @NonNull LoadingDialogLayoutBinding prizeLoading,
      @NonNull CollectPrizesCardView rightCard, @NonNull Space titleAnchor) {
    this.rootView = rootView;
    this.center = center;
    this.centralCard = centralCard;
    this.coinsHolder = coinsHolder;
    this.gift = gift;
    this.giftBgShineImg = giftBgShineImg;
    this.contentLayout = contentLayout;
    this.giftTitleTxt = giftTitleTxt;
    this.leftCard = leftCard;
    this.prizeLoading = prizeLoading;
    this.rightCard = rightCard;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; when attachToParent is true the root is added to it and is
   * still the binding's root.
   */
  @NonNull
  public static CollectPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.dialog_collect_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectPrizesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ViewIds.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = ViewIds.central_card;
      CollectPrizesCardView centralCard = ViewBindings.findChildViewById(rootView, id);
      if (centralCard == null) {
        break missingId;
      }

      id = ViewIds.coins_holder;
      FrameLayout coinsHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsHolder == null) {
        break missingId;
      }

      id = ViewIds.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      // This id and gift_title_txt come from AppResourceIds rather than ViewIds; the lookup and
      // error path treat them the same way.
      id = AppResourceIds.gift_bg_shine_img;
      ImageView giftBgShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftBgShineImg == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException before gift_title_txt and later ids are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResourceIds.gift_title_txt;
      TextView giftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTxt == null) {
        break missingId;
      }

      id = ViewIds.left_card;
      CollectPrizesCardView leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = ViewIds.prize_loading_layout;
      // Found as plain View, then handed to LoadingDialogLayoutBinding.bind; anything that nested
      // bind throws escapes this method directly.
      View prizeLoading = ViewBindings.findChildViewById(rootView, id);
      if (prizeLoading == null) {
        break missingId;
      }
      LoadingDialogLayoutBinding binding_prizeLoading = LoadingDialogLayoutBinding.bind(prizeLoading);

      id = ViewIds.right_card;
      CollectPrizesCardView rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      id = ViewIds.title_anchor;
      Space titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; contentLayout and the cast root passed here
      // refer to the same view.
      return new CollectPrizesBinding((ConstraintLayout) rootView, center, centralCard, coinsHolder,
          gift, giftBgShineImg, contentLayout, giftTitleTxt, leftCard, binding_prizeLoading, rightCard,
          titleAnchor);
    }
    // Example: if right_card is absent, id was last set to ViewIds.right_card, so the message ends
    // with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
