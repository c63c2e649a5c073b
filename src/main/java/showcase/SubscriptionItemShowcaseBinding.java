/*
 * Binds the showcase subscription-item layout, made of a background image, an icon and a text
 * view, all clickable widgets. inflate builds the tree from Layouts.showcase_subscription_item,
 * and bind locates the three children by id in that order before constructing the holder. When one
 * is absent, binding stops at it and throws a NullPointerException naming its resource.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class SubscriptionItemShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView btnBg;

  @NonNull
  public final ClickableImageView iconSubscription;

  @NonNull
  public final ClickableTextView textSubscription;

  /**
   * Private; bind passes views here only after each lookup returned non-null.
   */
  private SubscriptionItemShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView btnBg, @NonNull ClickableImageView iconSubscription,
      @NonNull ClickableTextView textSubscription) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.iconSubscription = iconSubscription;
    this.textSubscription = textSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a non-null parent only supplies LayoutParams, and attaching
    // below needs that parent to be non-null.
    View root = inflater.inflate(Layouts.showcase_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemShowcaseBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the searched id. If btn_bg is missing,
    // the error names btn_bg, and icon_subscription and text_subscription are never looked up.
    missingId: {
      id = Ids.btn_bg;
      ClickableImageView btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = Ids.icon_subscription;
      ClickableImageView iconSubscription = ViewBindings.findChildViewById(rootView, id);
      if (iconSubscription == null) {
        break missingId;
      }

      id = Ids.text_subscription;
      ClickableTextView textSubscription = ViewBindings.findChildViewById(rootView, id);
      if (textSubscription == null) {
        break missingId;
      }

      // The root is cast here, after all three children were found; a non-ConstraintLayout root
      // throws ClassCastException.
      return new SubscriptionItemShowcaseBinding((ConstraintLayout) rootView, btnBg,
          iconSubscription, textSubscription);
    }
    // The numeric id is turned into its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
