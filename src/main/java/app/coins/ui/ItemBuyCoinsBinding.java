/*
 * Binds one row of the buy-coins list: a ConstraintLayout root with a nested coins badge, two
 * spacers, a blackout view, a button, a card background, a content panel, an icon and a title.
 * inflate builds it from Layouts.item_buy_coins and calls bind, which looks up each view in field
 * order, binds the badge through CoinsBadgeBinding, and throws naming the first missing ID. A
 * returned binding therefore holds every view, typed as declared.
 */
package app.coins.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ids2.Ids;
import app.res.ids2.Layouts;

public final class ItemBuyCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by CoinsBadgeBinding.bind from the view found under Ids.badge, so all six badge views
   * are checked before this row binding exists.
   */
  @NonNull
  public final CoinsBadgeBinding badge;

  @NonNull
  public final Space badgeRightSide;

  @NonNull
  public final Space badgeTopSide;

  /**
   * Typed only as View; bind does not require a more specific class.
   */
  @NonNull
  public final View blackout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final View contentPanel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemBuyCoinsBinding(@NonNull ConstraintLayout rootView, @NonNull CoinsBadgeBinding badge,
      @NonNull Space badgeRightSide, @NonNull Space badgeTopSide, @NonNull View blackout,
      @NonNull MaterialButton button, @NonNull ImageView cardBackground,
      @NonNull View contentPanel, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeRightSide = badgeRightSide;
    this.badgeTopSide = badgeTopSide;
    this.blackout = blackout;
    this.button = button;
    this.cardBackground = cardBackground;
    this.contentPanel = contentPanel;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, inflation takes its layout parameters without attaching; the addView below
    // does the attaching and needs parent to be non-null.
    View root = inflater.inflate(Layouts.item_buy_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the missing view's
    // ID.
    missingId: {
      id = Ids.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // An exception from the nested bind carries the badge's own missing ID in its message, and
      // the later lookups in this block are not reached.
      CoinsBadgeBinding binding_badge = CoinsBadgeBinding.bind(badge);

      id = Ids.badgeRightSide;
      Space badgeRightSide = ViewBindings.findChildViewById(rootView, id);
      if (badgeRightSide == null) {
        break missingId;
      }

      id = Ids.badgeTopSide;
      Space badgeTopSide = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopSide == null) {
        break missingId;
      }

      id = Ids.blackout;
      View blackout = ViewBindings.findChildViewById(rootView, id);
      if (blackout == null) {
        break missingId;
      }

      id = Ids.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.cardBackground;
      ImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = Ids.contentPanel;
      View contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ItemBuyCoinsBinding((ConstraintLayout) rootView, binding_badge, badgeRightSide,
          badgeTopSide, blackout, button, cardBackground, contentPanel, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
