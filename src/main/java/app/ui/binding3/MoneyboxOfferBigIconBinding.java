/*
 * Binds the moneybox offer big-icon layout, a FrameLayout root holding a clickable text, a
 * clickable image, a notification image and a ribbon frame. bind looks up the four children in a
 * fixed order and builds the binding only when all are present; the first absent one stops the
 * search and its id names the error. Both inflate overloads funnel into bind, so a binding never
 * holds a null child.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class MoneyboxOfferBigIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableTextView bigIconText;

  @NonNull
  public final ClickableImageView btnBox;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final FrameLayout ribbon;

  private MoneyboxOfferBigIconBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableTextView bigIconText, @NonNull ClickableImageView btnBox,
      @NonNull ImageView notification, @NonNull FrameLayout ribbon) {
    this.rootView = rootView;
    this.bigIconText = bigIconText;
    this.btnBox = btnBox;
    this.notification = notification;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyboxOfferBigIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyboxOfferBigIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs layout params here; attaching happens on the next line.
    View root = inflater.inflate(ViewIdResources.moneybox_offer_big_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyboxOfferBigIconBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Order decides the message: if both btnBox and ribbon are absent, the break at btnBox leaves
    // id set to AppResourceIds.moneybox_btn_box, so only that name is reported.
    missingId: {
      id = AppResourceIds.moneybox_big_icon_text;
      ClickableTextView bigIconText = ViewBindings.findChildViewById(rootView, id);
      if (bigIconText == null) {
        break missingId;
      }

      id = AppResourceIds.moneybox_btn_box;
      ClickableImageView btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = AppResourceIds.moneybox_notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = AppResourceIds.ribbon;
      // The ribbon is typed as FrameLayout; a view with this id of another type fails the generic
      // assignment with ClassCastException instead of taking the break.
      FrameLayout ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so an absent child is
      // reported before a wrong root type would be.
      return new MoneyboxOfferBigIconBinding((FrameLayout) rootView, bigIconText, btnBox,
          notification, ribbon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
