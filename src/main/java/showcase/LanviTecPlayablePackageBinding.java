/*
 * Binds the layout Layouts.showcase_cross_promo_playable_package, a ConstraintLayout root with six
 * required children. Among them are a RoundedBgColoredTextLabel badge, two ClickableImageViews, a
 * ClickableTextView name and a plain clickable-area View. Its children and lookup flow match the
 * ads product binding, except that badge_free takes the place of badge_shop. inflate creates the
 * tree and hands it to bind, which builds the binding only once every child is found.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class LanviTecPlayablePackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedBgColoredTextLabel badgeFree;

  @NonNull
  public final View clickableArea;

  @NonNull
  public final ClickableImageView coverImage;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final ClickableTextView name;

  @NonNull
  public final ImageView nameSubstrate;

  private LanviTecPlayablePackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedBgColoredTextLabel badgeFree, @NonNull View clickableArea,
      @NonNull ClickableImageView coverImage, @NonNull ClickableImageView itemBg,
      @NonNull ClickableTextView name, @NonNull ImageView nameSubstrate) {
    this.rootView = rootView;
    this.badgeFree = badgeFree;
    this.clickableArea = clickableArea;
    this.coverImage = coverImage;
    this.itemBg = itemBg;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanviTecPlayablePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanviTecPlayablePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView below, so bind
    // receives the inflated root itself.
    View root = inflater.inflate(Layouts.showcase_cross_promo_playable_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanviTecPlayablePackageBinding bind(@NonNull View rootView) {
    // The first missing child's ID is reported in the exception.
    int id;
    // The order of checks fixes which ID is named: with clickableArea and name both missing, the
    // message names clickableArea, since badge_free comes first and was found.
    missingId: {
      RoundedBgColoredTextLabel badgeFree = ViewBindings.findChildViewById(rootView, Ids.badge_free);
      if (badgeFree == null) {
        id = Ids.badge_free;
        break missingId;
      }

      // clickableArea is looked up as a plain View, so the layout may use any view class for it.
      View clickableArea = ViewBindings.findChildViewById(rootView, Ids.clickableArea);
      if (clickableArea == null) {
        id = Ids.clickableArea;
        break missingId;
      }

      ClickableImageView coverImage = ViewBindings.findChildViewById(rootView, Ids.cover_image);
      if (coverImage == null) {
        id = Ids.cover_image;
        break missingId;
      }

      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, Ids.item_bg);
      if (itemBg == null) {
        id = Ids.item_bg;
        break missingId;
      }

      ClickableTextView name = ViewBindings.findChildViewById(rootView, Ids.name);
      if (name == null) {
        id = Ids.name;
        break missingId;
      }

      ImageView nameSubstrate = ViewBindings.findChildViewById(rootView, Ids.name_substrate);
      if (nameSubstrate == null) {
        id = Ids.name_substrate;
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last, so a wrong root type surfaces as
      // ClassCastException only after all six lookups pass.
      return new LanviTecPlayablePackageBinding((ConstraintLayout) rootView, badgeFree,
          clickableArea, coverImage, itemBg, name, nameSubstrate);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
