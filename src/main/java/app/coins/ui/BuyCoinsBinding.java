/*
 * Turns the buy-coins screen layout into typed view fields: inflate builds the tree from
 * Layouts.fragment_buy_coins and passes its root to bind, which finds the header and the
 * RecyclerView and throws a NullPointerException naming the first missing ID.
 */
package app.coins.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ids2.Ids;
import app.res.ids2.Layouts;

public final class BuyCoinsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BuyCoinsHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private BuyCoinsBinding(@NonNull View rootView, @NonNull BuyCoinsHeaderBinding header,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(Layouts.fragment_buy_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCoinsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the ID that was not
    // found.
    missingId: {
      id = Ids.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wraps the found view in its own binding, which throws first if its close icon or image is
      // absent, before the RecyclerView is ever checked.
      BuyCoinsHeaderBinding binding_header = BuyCoinsHeaderBinding.bind(header);

      id = Ids.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BuyCoinsBinding(rootView, binding_header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
