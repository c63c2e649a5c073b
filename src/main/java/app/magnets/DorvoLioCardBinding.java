/*
 * Binds a shop card layout whose root is a ConstraintLayout and holds typed references to its ten
 * child views. These include image views, a text view, a Space, a MaterialButton and a progress
 * bar. Both inflate overloads create the view tree and pass its root to bind, which finds each
 * child by id and calls the private constructor. An instance exists only if every child was found.
 */
package app.magnets;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.magnets.res.ResourceIds;
import app.magnets.res.ResourceLayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class DorvoLioCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView amountBg;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final ImageView badgeFree;

  @NonNull
  public final ImageView badgeSale;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Space contentSpace;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton priceBtn;

  @NonNull
  public final ProgressBar pricePb;

  /**
   * Called only from bind once every view has been found.
   */
  private DorvoLioCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView amountBg,
      @NonNull TextView amountTxt, @NonNull ImageView badgeFree, @NonNull ImageView badgeSale,
      @NonNull ImageView bg, @NonNull ImageView closeBtn, @NonNull Space contentSpace,
      @NonNull ImageView icon, @NonNull MaterialButton priceBtn, @NonNull ProgressBar pricePb) {
    this.rootView = rootView;
    this.amountBg = amountBg;
    this.amountTxt = amountTxt;
    this.badgeFree = badgeFree;
    this.badgeSale = badgeSale;
    this.bg = bg;
    this.closeBtn = closeBtn;
    this.contentSpace = contentSpace;
    this.icon = icon;
    this.priceBtn = priceBtn;
    this.pricePb = pricePb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvoLioCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card with no parent and therefore no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvoLioCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card's own root rather than the parent. The parent,
    // when given, still supplies layout params, and addView attaches the card afterward if
    // requested.
    View root = inflater.inflate(ResourceLayouts.magnets_shop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order and reports only the first one that is absent. Later
   * ones are not looked up once a lookup fails.
   */
  @NonNull
  public static DorvoLioCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so that the code after the block can name whichever view
      // broke out.
      id = ResourceIds.amount_bg;
      // The lookup searches below rootView, not rootView itself. A match of the wrong class throws
      // ClassCastException at this assignment.
      ImageView amountBg = ViewBindings.findChildViewById(rootView, id);
      if (amountBg == null) {
        break missingId;
      }

      id = ResourceIds.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = ResourceIds.badge_free;
      ImageView badgeFree = ViewBindings.findChildViewById(rootView, id);
      if (badgeFree == null) {
        break missingId;
      }

      id = ResourceIds.badge_sale;
      ImageView badgeSale = ViewBindings.findChildViewById(rootView, id);
      if (badgeSale == null) {
        break missingId;
      }

      id = ResourceIds.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ResourceIds.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = ResourceIds.content_space;
      Space contentSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentSpace == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.price_btn;
      // The price button must be a MaterialButton, not merely a Button, for this cast to succeed.
      MaterialButton priceBtn = ViewBindings.findChildViewById(rootView, id);
      if (priceBtn == null) {
        break missingId;
      }

      id = ResourceIds.price_pb;
      ProgressBar pricePb = ViewBindings.findChildViewById(rootView, id);
      if (pricePb == null) {
        break missingId;
      }

      // Runs only if none of the ten lookups broke out; the root cast requires the card's top view
      // to be a ConstraintLayout.
      return new DorvoLioCardBinding((ConstraintLayout) rootView, amountBg, amountTxt,
          badgeFree, badgeSale, bg, closeBtn, contentSpace, icon, priceBtn, pricePb);
    }
    // Resolves the id that broke out into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
