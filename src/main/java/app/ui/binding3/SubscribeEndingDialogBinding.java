/*
 * Binds the layout of a dialog with two buttons, an image and three text views under a
 * ConstraintLayout root. inflate creates the view from its layout resource and passes it to bind.
 * bind finds all six children below the root in a fixed order and only then builds the binding; a
 * missing child stops the search and throws with its resource name.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscribeEndingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button continueSubscribe;

  @NonNull
  public final ImageView crownVip;

  @NonNull
  public final TextView ending;

  @NonNull
  public final Button purchaseProduct;

  @NonNull
  public final TextView subscribeBuyProduct;

  @NonNull
  public final TextView subscribeRenew;

  private SubscribeEndingDialogBinding(@NonNull ConstraintLayout root,
      @NonNull Button continueSubscribe, @NonNull ImageView crownVip, @NonNull TextView ending,
      @NonNull Button purchaseProduct, @NonNull TextView subscribeBuyProduct,
      @NonNull TextView subscribeRenew) {
    this.root = root;
    this.continueSubscribe = continueSubscribe;
    this.crownVip = crownVip;
    this.ending = ending;
    this.purchaseProduct = purchaseProduct;
    this.subscribeBuyProduct = subscribeBuyProduct;
    this.subscribeRenew = subscribeRenew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscribeEndingDialogBinding bind(@NonNull View rootView) {
    // Lookup order decides which id is reported when several are missing: continue_subscribe
    // first, then crown_vip, ending, purchase_product, subscribe_buy_product and subscribe_renew.
    int id = AppResourceIds.continue_subscribe;
    Button continueSubscribe = ViewBindings.findChildViewById(rootView, id);
    if (continueSubscribe != null) {
      id = AppResourceIds.crown_vip;
      ImageView crownVip = ViewBindings.findChildViewById(rootView, id);
      if (crownVip != null) {
        id = AppResourceIds.ending;
        TextView ending = ViewBindings.findChildViewById(rootView, id);
        if (ending != null) {
          id = AppResourceIds.purchase_product;
          // Both buttons are typed as Button; a view with this id that is not a Button throws
          // ClassCastException on assignment instead of reaching the missing-view message.
          Button purchaseProduct = ViewBindings.findChildViewById(rootView, id);
          if (purchaseProduct != null) {
            id = AppResourceIds.subscribe_buy_product;
            TextView subscribeBuyProduct = ViewBindings.findChildViewById(rootView, id);
            if (subscribeBuyProduct != null) {
              id = AppResourceIds.subscribe_renew;
              // e.g. if the first five views exist and subscribe_renew is absent, id holds
              // subscribe_renew when the chain falls through, and the message ends with that
              // resource's full name.
              TextView subscribeRenew = ViewBindings.findChildViewById(rootView, id);
              if (subscribeRenew != null) {
                // The root cast comes last, so a wrong root type is reported only when all six
                // children are found.
                return new SubscribeEndingDialogBinding((ConstraintLayout) rootView, continueSubscribe,
                    crownVip, ending, purchaseProduct, subscribeBuyProduct, subscribeRenew);
              }
            }
          }
        }
      }
    }
    // id now holds the first child view id that was not found
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static SubscribeEndingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeEndingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the dialog layout's root, which bind needs; attaching,
    // when asked, is a separate addView.
    View root = inflater.inflate(ViewIdResources.fragment_dialog_subscribe_ending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
