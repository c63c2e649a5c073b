/*
 * Binds the description panel of the ad popup, a ConstraintLayout holding a title, a scrollable
 * description and a button-like TextView. It can be inflated on its own through the inflate
 * overloads, or bound in place by DialogAdsPopupBinding, which passes it the description_container
 * view. bind requires four child ids and throws a NullPointerException naming the first one
 * missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogAdsPopupDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adsPopupButton;

  @NonNull
  public final TextView adsPopupDescription;

  @NonNull
  public final ScrollView adsPopupDescriptionScrollView;

  @NonNull
  public final TextView adsPopupTitle;

  /**
   * This holds the same object as rootView. bind casts the root view once more for this field
   * instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout dialogsAdsPopupDescription;

  private DialogAdsPopupDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adsPopupButton, @NonNull TextView adsPopupDescription,
      @NonNull ScrollView adsPopupDescriptionScrollView, @NonNull TextView adsPopupTitle,
      @NonNull ConstraintLayout dialogsAdsPopupDescription) {
    this.rootView = rootView;
    this.adsPopupButton = adsPopupButton;
    this.adsPopupDescription = adsPopupDescription;
    this.adsPopupDescriptionScrollView = adsPopupDescriptionScrollView;
    this.adsPopupTitle = adsPopupTitle;
    this.dialogsAdsPopupDescription = dialogsAdsPopupDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsPopupDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsPopupDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.dialog_ads_popup_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout. Both the cast for the root field and the one
   * for dialogsAdsPopupDescription throw a ClassCastException otherwise.
   */
  @NonNull
  public static DialogAdsPopupDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_popup_button;
      TextView adsPopupButton = rootView.findViewById(R.id.ads_popup_button);
      if (adsPopupButton == null) {
        break missingId;
      }

      id = R.id.ads_popup_description;
      TextView adsPopupDescription = rootView.findViewById(R.id.ads_popup_description);
      if (adsPopupDescription == null) {
        break missingId;
      }

      id = R.id.ads_popup_description_scroll_view;
      ScrollView adsPopupDescriptionScrollView = rootView.findViewById(R.id.ads_popup_description_scroll_view);
      if (adsPopupDescriptionScrollView == null) {
        break missingId;
      }

      id = R.id.ads_popup_title;
      TextView adsPopupTitle = rootView.findViewById(R.id.ads_popup_title);
      if (adsPopupTitle == null) {
        break missingId;
      }

      // No null check is needed here, because the view is the non-null root itself and is not
      // found by lookup.
      ConstraintLayout dialogsAdsPopupDescription = (ConstraintLayout) rootView;

      return new DialogAdsPopupDescriptionBinding((ConstraintLayout) rootView, adsPopupButton,
          adsPopupDescription, adsPopupDescriptionScrollView, adsPopupTitle,
          dialogsAdsPopupDescription);
    }
    // The failed id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
