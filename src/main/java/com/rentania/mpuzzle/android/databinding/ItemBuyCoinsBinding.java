/*
 * Binds the coin purchase item layout, including an included badge layout that is wrapped in its
 * own binding. bind looks up nine children in order and turns the badge view into a
 * CoinsBadgeBinding before moving on. It throws a NullPointerException naming the first required
 * view not found. Several ids come from R classes of other packages rather than the app's own, so
 * those views are matched by those shared resource ids.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.gp.R;
import com.google.android.material.button.MaterialButton;

public final class ItemBuyCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinsBadgeBinding badge;

  @NonNull
  public final Space badgeRightSide;

  @NonNull
  public final Space badgeTopSide;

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
    // Inflated with attachToParent false, so the returned view is the item's own root. When
    // attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.item_buy_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.badge;
      View badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }
      // The nested bind runs as soon as the badge view is found, so the badge is checked before
      // badgeRightSide. Anything it throws is not caught here and propagates out of this method,
      // rather than going through the missing-id path.
      CoinsBadgeBinding binding_badge = CoinsBadgeBinding.bind(badge);

      id = R.id.badgeRightSide;
      Space badgeRightSide = rootView.findViewById(id);
      if (badgeRightSide == null) {
        break missingId;
      }

      id = R.id.badgeTopSide;
      Space badgeTopSide = rootView.findViewById(id);
      if (badgeTopSide == null) {
        break missingId;
      }

      id = R.id.blackout;
      View blackout = rootView.findViewById(id);
      if (blackout == null) {
        break missingId;
      }

      // From here, lookups use ids declared in other packages' R classes. The layout's view must
      // carry the same id value for the lookup to succeed, and a miss reports that shared id's
      // resource name.
      id = com.evrito.mopub.R.id.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      ImageView cardBackground = rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.contentPanel;
      View contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's root must be one or the cast throws
      // ClassCastException.
      return new ItemBuyCoinsBinding((ConstraintLayout) rootView, binding_badge, badgeRightSide,
          badgeTopSide, blackout, button, cardBackground, contentPanel, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
