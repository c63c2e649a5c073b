/*
 * Inflates or wraps the chamomile_indicator layout and exposes its eight loader ImageViews and a
 * center Space as final fields, so callers do not need their own findViewById calls. Both inflate
 * overloads end in bind, which looks up every child by id in a fixed order and fails on the first
 * one that is absent. The constructor is private, so bind is the only way to build an instance,
 * and every field it fills has been checked for null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

/** A view binding for the chamomile_indicator layout. */
public final class ChamomileIndicatorBinding implements ViewBinding {
  /**
   * The layout's root, held as a ConstraintLayout because bind casts the given view to that type;
   * a root of any other class makes bind throw ClassCastException, but only after all nine lookups
   * succeed.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView brLoader1;

  @NonNull public final ImageView brLoader2;

  @NonNull public final ImageView brLoader3;

  @NonNull public final ImageView brLoader4;

  @NonNull public final ImageView brLoader5;

  @NonNull public final ImageView brLoader6;

  @NonNull public final ImageView brLoader7;

  @NonNull public final ImageView brLoader8;

  @NonNull public final Space centerView;

  private ChamomileIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brLoader1, @NonNull ImageView brLoader2, @NonNull ImageView brLoader3,
      @NonNull ImageView brLoader4, @NonNull ImageView brLoader5, @NonNull ImageView brLoader6,
      @NonNull ImageView brLoader7, @NonNull ImageView brLoader8, @NonNull Space centerView) {
    this.rootView = rootView;
    this.brLoader1 = brLoader1;
    this.brLoader2 = brLoader2;
    this.brLoader3 = brLoader3;
    this.brLoader4 = brLoader4;
    this.brLoader5 = brLoader5;
    this.brLoader6 = brLoader6;
    this.brLoader7 = brLoader7;
    this.brLoader8 = brLoader8;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChamomileIndicatorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup breaks out of the block the shared
    // throw below reports exactly that view; e.g. if br_loader_1 and br_loader_2 are found but
    // br_loader_3 is not, id still equals AppResourceIds.br_loader_3.
    int id;
    missingId: {
      id = AppResourceIds.br_loader_1;
      ImageView brLoader1 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader1 == null) {
        break missingId;
      }

      id = AppResourceIds.br_loader_2;
      ImageView brLoader2 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader2 == null) {
        break missingId;
      }

      id = AppResourceIds.br_loader_3;
      ImageView brLoader3 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader3 == null) {
        break missingId;
      }

      id = AppResourceIds.br_loader_4;
      ImageView brLoader4 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader4 == null) {
        break missingId;
      }

      id = AppResourceIds.br_loader_5;
      ImageView brLoader5 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader5 == null) {
        break missingId;
      }

      id = AppResourceIds.br_loader_6;
      ImageView brLoader6 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader6 == null) {
        break missingId;
      }

      id = AppResourceIds.br_loader_7;
      ImageView brLoader7 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader7 == null) {
        break missingId;
      }

      id = AppResourceIds.br_loader_8;
      ImageView brLoader8 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader8 == null) {
        break missingId;
      }

      id = AppResourceIds.center_view;
      Space centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      return new ChamomileIndicatorBinding((ConstraintLayout) rootView, brLoader1, brLoader2,
          brLoader3, brLoader4, brLoader5, brLoader6, brLoader7, brLoader8, centerView);
    }
    // Reached only through a break; the missing id's full resource name, in package:type/entry
    // form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChamomileIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams from the root's XML layout
    // attributes, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChamomileIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, while parent still supplies
    // LayoutParams for the root; attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(ViewIdResources.chamomile_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
