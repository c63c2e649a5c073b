/*
 * Holds typed references to a button and a divider from the qa_compose_popup layout, exposed under
 * the syneZa names. inflate adds the layout's views into the given parent and binds that parent as
 * the root. bind maps btn_show_compose_popup and compose_popup_divider to the two fields and
 * throws a NullPointerException naming the first one missing.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;

public final class QaSyneZaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnShowSyneZa;

  @NonNull
  public final View syneZaDivider;

  private QaSyneZaBinding(@NonNull View rootView, @NonNull Button btnShowSyneZa,
      @NonNull View syneZaDivider) {
    this.rootView = rootView;
    this.btnShowSyneZa = btnShowSyneZa;
    this.syneZaDivider = syneZaDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaSyneZaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected with the message parent, since the layout's views are attached to this
    // parent and bind searches it next.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_compose_popup, parent);
    return bind(parent);
  }

  @NonNull
  public static QaSyneZaBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    missingId: {
      id = ViewIds.btn_show_compose_popup;
      Button btnShowSyneZa = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSyneZa == null) {
        break missingId;
      }

      id = ViewIds.compose_popup_divider;
      View syneZaDivider = ViewBindings.findChildViewById(rootView, id);
      if (syneZaDivider == null) {
        break missingId;
      }

      return new QaSyneZaBinding(rootView, btnShowSyneZa, syneZaDivider);
    }
    // If the button is absent the divider is never looked up, and the message names
    // btn_show_compose_popup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
