/*
 * Binds the three views of the qa_solve_package layout, a button, a spinner and a plain view, to
 * final fields. inflate attaches the layout to a caller's parent and then calls bind on that
 * parent. bind looks up each id in turn and throws on the first one it cannot find, so an instance
 * always holds all three views.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class QaSolvePackageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSolvePackage;

  /**
   * It is typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerSolvePackage;

  @NonNull
  public final AppCompatSpinner spinnerPackages;

  private QaSolvePackageBinding(@NonNull View rootView, @NonNull Button btnSolvePackage,
      @NonNull View dividerSolvePackage, @NonNull AppCompatSpinner spinnerPackages) {
    this.rootView = rootView;
    this.btnSolvePackage = btnSolvePackage;
    this.dividerSolvePackage = dividerSolvePackage;
    this.spinnerPackages = spinnerPackages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the views included in {@code R.layout.qa_solve_package} into the given {@code parent}.
   */
  @NonNull
  public static QaSolvePackageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_solve_package, parent);
    // Because the layout is attached into parent, the binding's root is parent itself. If parent
    // already contained one of these ids, the lookup may return that earlier view.
    return QaSolvePackageBinding.bind(parent);
  }

  /**
   * Binds the views in the given view hierarchy to a new instance of {@code
   * QaSolvePackageBinding}.
   *
   * @throws NullPointerException if any of the required views can't be found in {@code rootView}
   */
  @NonNull
  public static QaSolvePackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this view is missing, the divider and spinner are not looked up; if it exists but is
      // not a Button, this assignment throws ClassCastException.
      Button btnSolvePackage = rootView.findViewById(R.id.btn_solve_package);
      if (btnSolvePackage == null) {
        id = R.id.btn_solve_package;
        break missingId;
      }

      View dividerSolvePackage = rootView.findViewById(R.id.divider_solve_package);
      if (dividerSolvePackage == null) {
        id = R.id.divider_solve_package;
        break missingId;
      }

      AppCompatSpinner spinnerPackages = rootView.findViewById(R.id.spinner_packages);
      if (spinnerPackages == null) {
        id = R.id.spinner_packages;
        break missingId;
      }

      return new QaSolvePackageBinding(rootView, btnSolvePackage, dividerSolvePackage,
          spinnerPackages);
    }
    // Example: with btn_solve_package and divider_solve_package found but spinner_packages absent,
    // the message ends with the package:id/spinner_packages resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
