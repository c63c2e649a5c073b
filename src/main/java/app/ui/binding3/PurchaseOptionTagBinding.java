/*
 * Binds one purchase option tag, which holds a Flow helper, an icon, a plus text and a value text
 * inside a ConstraintLayout. The same root object is stored twice, as root and as contentLayout,
 * because the content layout is the layout's top-level view itself. bind checks the four children,
 * and the inflate overloads build purchase_option_tag and delegate to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class PurchaseOptionTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView plus;

  @NonNull
  public final TextView value;

  private PurchaseOptionTagBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull Flow flow, @NonNull ImageView icon,
      @NonNull TextView plus, @NonNull TextView value) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.flow = flow;
    this.icon = icon;
    this.plus = plus;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PurchaseOptionTagBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      // Both casts run before any lookup, so a root that is not a ConstraintLayout fails at once
      // with a ClassCastException. findChildViewById searches only below rootView, so the content
      // layout cannot be found by id and is taken from the root directly.
      ConstraintLayout root = (ConstraintLayout) rootView;

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = AppResourceIds.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = AppResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = AppResourceIds.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // root and contentLayout are the same reference, so changes made through either affect the
      // one view.
      return new PurchaseOptionTagBinding(root, contentLayout, flow, icon, plus, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PurchaseOptionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseOptionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the tag's own root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ViewIdResources.purchase_option_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
