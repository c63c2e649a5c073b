/*
 * Binds a description layout to typed fields; the root is both the binding's root and a tracked
 * field. The inflate overloads inflate the layout and pass the root to bind. bind finds four
 * required descendants in order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. This binding is also built as a nested part of
 * DialogAdsPopupBinding from the container view found there.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class DialogAdsPopupDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adsPopupButton;

  @NonNull
  public final TextView adsPopupDescription;

  @NonNull
  public final ScrollView adsPopupDescriptionScrollView;

  @NonNull
  public final TextView adsPopupTitle;

  /**
   * Refers to the same ConstraintLayout object as rootView, set from the root in bind, not found
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  private DialogAdsPopupDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button adsPopupButton, @NonNull TextView adsPopupDescription,
      @NonNull ScrollView adsPopupDescriptionScrollView, @NonNull TextView adsPopupTitle,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.adsPopupButton = adsPopupButton;
    this.adsPopupDescription = adsPopupDescription;
    this.adsPopupDescriptionScrollView = adsPopupDescriptionScrollView;
    this.adsPopupTitle = adsPopupTitle;
    this.container = container;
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
    // The parent only supplies layout params here; attaching happens afterwards if requested.
    View root = inflater.inflate(ViewIdResources.dialog_ads_popup_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsPopupDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches the root's descendants; the root itself cannot satisfy one of these
      // ids.
      id = AppResourceIds.ads_popup_button;
      Button adsPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupButton == null) {
        break missingId;
      }

      id = AppResourceIds.ads_popup_description;
      TextView adsPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupDescription == null) {
        break missingId;
      }

      id = AppResourceIds.ads_popup_description_scroll_view;
      ScrollView adsPopupDescriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupDescriptionScrollView == null) {
        break missingId;
      }

      id = AppResourceIds.ads_popup_title;
      TextView adsPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupTitle == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and can never be missing; the cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root is passed twice, once as the root and once as the container field.
      return new DialogAdsPopupDescriptionBinding((ConstraintLayout) rootView, adsPopupButton,
          adsPopupDescription, adsPopupDescriptionScrollView, adsPopupTitle, container);
    }
    // id names the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
