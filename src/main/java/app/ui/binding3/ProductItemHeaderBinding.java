/*
 * Binds the product header layout, whose root is a CardView, to its ten required children. These
 * are a banner image with a gradient view over it, a buy-gift button, an icon, four text views and
 * two layout-only views, a Guideline and a Space. Both inflate overloads hand the inflated root to
 * bind. bind checks the children in declaration order and throws at the first one absent. getRoot
 * returns the CardView itself, not a ConstraintLayout as in the sibling bindings.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.LinearGradientView;

public final class ProductItemHeaderBinding implements ViewBinding {
  /**
   * The root type is CardView, so getRoot and the cast in bind both depend on the layout's top
   * element being a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final LinearGradientView bannerGradient;

  @NonNull
  public final Button buyGiftBtn;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Guideline is a layout helper with no drawing, but bind still requires it
   * under the gl_bottom id.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView puzzlesCount;

  /**
   * Like glBottom, a layout-only view that is still required by bind.
   */
  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ProductItemHeaderBinding(@NonNull CardView rootView, @NonNull ImageView banner,
      @NonNull LinearGradientView bannerGradient, @NonNull Button buyGiftBtn,
      @NonNull TextView description, @NonNull Guideline glBottom, @NonNull ImageView icon,
      @NonNull TextView puzzlesCount, @NonNull Space spaceLeft, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerGradient = bannerGradient;
    this.buyGiftBtn = buyGiftBtn;
    this.description = description;
    this.glBottom = glBottom;
    this.icon = icon;
    this.puzzlesCount = puzzlesCount;
    this.spaceLeft = spaceLeft;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(ViewIdResources.product_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = AppResourceIds.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = AppResourceIds.bannerGradient;
      LinearGradientView bannerGradient = ViewBindings.findChildViewById(rootView, id);
      if (bannerGradient == null) {
        break missingId;
      }

      id = AppResourceIds.buyGiftBtn;
      Button buyGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyGiftBtn == null) {
        break missingId;
      }

      id = AppResourceIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResourceIds.gl_bottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = AppResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.puzzles_count;
      TextView puzzlesCount = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesCount == null) {
        break missingId;
      }

      id = AppResourceIds.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = AppResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten children were found; the cast throws ClassCastException if the root is not a
      // CardView.
      return new ProductItemHeaderBinding((CardView) rootView, banner, bannerGradient, buyGiftBtn,
          description, glBottom, icon, puzzlesCount, spaceLeft, subtitle, title);
    }
    // With ten checks, an absent child is reported only if every earlier one was found. For
    // example, a missing subtitle with all seven before it present gives a message naming
    // AppResourceIds.subtitle, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
