/*
 * Holds typed references to the eleven child views of a shop item layout. These are a rounded
 * background, a border, buy and description texts, a foreground overlay, two icons, two badges,
 * and a sale label with its background. bind checks the ids in alphabetical order from bg to
 * sale_bg and constructs the binding only when every one is found. The first missing id is named
 * in a NullPointerException. inflate differs from calling bind directly only in that it first
 * creates the view tree and optionally adds it to a parent.
 */
package app.recipeevent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.recipeevent3.Ids;
import app.recipeevent3.Layouts;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RecipeEventItemShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RoundedImageView rather than ImageView, unlike bg in the other bindings here, so
   * the view at Ids.bg must be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView bg;

  @NonNull
  public final ImageView border;

  /**
   * A TextView rather than a Button; since Button extends TextView, either kind of view in the
   * layout satisfies this type, and clicks are handled through setOnClickListener.
   */
  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final TextView description;

  /**
   * Plain View type: any view class placed at Ids.foreground is accepted.
   */
  @NonNull
  public final View foreground;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView indexBadge;

  @NonNull
  public final ImageView infoBadge;

  @NonNull
  public final TextView sale;

  @NonNull
  public final ImageView saleBg;

  /**
   * Private, so instances exist only after bind has resolved all eleven views.
   */
  private RecipeEventItemShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bg, @NonNull ImageView border, @NonNull TextView buyBtn,
      @NonNull TextView description, @NonNull View foreground, @NonNull ImageView iconBottom,
      @NonNull ImageView iconTop, @NonNull ImageView indexBadge, @NonNull ImageView infoBadge,
      @NonNull TextView sale, @NonNull ImageView saleBg) {
    this.rootView = rootView;
    this.bg = bg;
    this.border = border;
    this.buyBtn = buyBtn;
    this.description = description;
    this.foreground = foreground;
    this.iconBottom = iconBottom;
    this.iconTop = iconTop;
    this.indexBadge = indexBadge;
    this.infoBadge = infoBadge;
    this.sale = sale;
    this.saleBg = saleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEventItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeEventItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the item when the caller
    // requests it, and bind receives the item's own root either way.
    View root = inflater.inflate(Layouts.recipe_event_main_item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEventItemShopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookups stop at the first null. With both icon_top and sale missing, id holds Ids.icon_top
    // at the throw, and sale is never checked.
    missingId: {
      id = Ids.bg;
      // Typed as RoundedImageView, so a view of another class at Ids.bg fails with
      // ClassCastException here instead of the missing-view message.
      RoundedImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Ids.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = Ids.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = Ids.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = Ids.foreground;
      View foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = Ids.icon_bottom;
      ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = Ids.icon_top;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = Ids.index_badge;
      ImageView indexBadge = ViewBindings.findChildViewById(rootView, id);
      if (indexBadge == null) {
        break missingId;
      }

      id = Ids.info_badge;
      ImageView infoBadge = ViewBindings.findChildViewById(rootView, id);
      if (infoBadge == null) {
        break missingId;
      }

      id = Ids.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      id = Ids.sale_bg;
      ImageView saleBg = ViewBindings.findChildViewById(rootView, id);
      if (saleBg == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, which also fixes the return type of getRoot.
      return new RecipeEventItemShopBinding((ConstraintLayout) rootView, bg, border, buyBtn,
          description, foreground, iconBottom, iconTop, indexBadge, infoBadge, sale, saleBg);
    }
    // id is the last id assigned before the break; for a missing sale_bg the message ends with
    // that resource's package:id/sale_bg name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
