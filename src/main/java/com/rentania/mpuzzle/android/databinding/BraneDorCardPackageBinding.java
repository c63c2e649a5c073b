/*
 * Binds the views of the conversion_offer_card_package layout to typed fields. The inflate
 * overloads build the view tree and pass its root to bind, which looks up six descendants by id
 * and hands them with the root to the private constructor. Callers reach the RelativeLayout root
 * through getRoot and the children through public final fields that are set once. If any lookup
 * finds nothing, bind throws rather than return a binding with a null field.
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
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class BraneDorCardPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final RelativeLayout packageContainer;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final TextView rewardText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private BraneDorCardPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardBg, @NonNull ClickableImageView image,
      @NonNull ClickableImageView itemBg, @NonNull RelativeLayout packageContainer,
      @NonNull TextView rewardAmount, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.image = image;
    this.itemBg = itemBg;
    this.packageContainer = packageContainer;
    this.rewardAmount = rewardAmount;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorCardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout parameters
    // but leaves attaching to the step below. That step calls addView on parent, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.conversion_offer_card_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorCardPackageBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in field order inside this labeled block. The first null exits the block with id
    // still set to that lookup, so the error names the earliest missing view. For example, a
    // missing reward_amount is reported even if reward_text is also absent.
    missingId: {
      id = R.id.card_bg;
      ImageView cardBg = rootView.findViewById(id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.image;
      ClickableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ClickableImageView itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.package_container;
      RelativeLayout packageContainer = rootView.findViewById(id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.reward_amount;
      TextView rewardAmount = rootView.findViewById(id);
      if (rewardAmount == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new BraneDorCardPackageBinding((RelativeLayout) rootView, cardBg, image,
          itemBg, packageContainer, rewardAmount, rewardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
