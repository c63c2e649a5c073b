/*
 * Binds the buy-coins header layout, whose root must be a FrameLayout holding a ClickableImageView
 * and an ImageView. inflate builds it from Layouts.fragment_buy_coins_header and calls bind; bind
 * is also called by BuyCoinsBinding on the view it finds under Ids.header.
 */
package app.coins.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import app.res.ids2.Ids;
import app.res.ids2.Layouts;

public final class BuyCoinsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView closeIcon;

  @NonNull
  public final ImageView header;

  private BuyCoinsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView closeIcon, @NonNull ImageView header) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCoinsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCoinsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.fragment_buy_coins_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCoinsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order close icon, then image; the first one not found is the one named in
      // the exception.
      id = Ids.closeIcon;
      ClickableImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Ids.header also names the view that BuyCoinsBinding passes in; findChildViewById searches
      // that view's children, not the view itself, so this finds the inner image.
      id = Ids.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new BuyCoinsHeaderBinding((FrameLayout) rootView, closeIcon, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
