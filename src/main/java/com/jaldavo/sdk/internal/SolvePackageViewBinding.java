/*
 * Binds an inflated view to seven required children found by ids in BuyIds: two spinners, two
 * buttons, a text input, a checkbox and a divider. They are exposed as final fields alongside the
 * root. bind looks the children up one at a time. The first one not found ends the search and
 * throws NullPointerException naming its resource, so a binding with missing views is never built.
 * getRoot returns the view that was passed to bind.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SolvePackageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner difficultySpinner;

  @NonNull
  public final Button downloadFreeButton;

  @NonNull
  public final AppCompatEditText freePackagesCountInput;

  @NonNull
  public final AppCompatCheckBox rotationCheckbox;

  @NonNull
  public final Button solveButton;

  @NonNull
  public final AppCompatSpinner packagesSpinner;

  @NonNull
  public final View solveDivider;

  private SolvePackageViewBinding(@NonNull View rootView,
      @NonNull AppCompatSpinner difficultySpinner, @NonNull Button downloadFreeButton,
      @NonNull AppCompatEditText freePackagesCountInput,
      @NonNull AppCompatCheckBox rotationCheckbox, @NonNull Button solveButton,
      @NonNull AppCompatSpinner packagesSpinner, @NonNull View solveDivider) {
    this.rootView = rootView;
    this.difficultySpinner = difficultySpinner;
    this.downloadFreeButton = downloadFreeButton;
    this.freePackagesCountInput = freePackagesCountInput;
    this.rotationCheckbox = rotationCheckbox;
    this.solveButton = solveButton;
    this.packagesSpinner = packagesSpinner;
    this.solveDivider = solveDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SolvePackageViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in alphabetical order of id name, which differs from the field and constructor
      // order. The first missing view in this order is the one reported.
      id = BuyIds.btn_solve_package;
      Button solveButton = ViewBindings.findChildViewById(rootView, id);
      if (solveButton == null) {
        break missingId;
      }

      id = BuyIds.difficulty_spinner;
      AppCompatSpinner difficultySpinner = ViewBindings.findChildViewById(rootView, id);
      if (difficultySpinner == null) {
        break missingId;
      }

      id = BuyIds.divider_solve_package;
      View solveDivider = ViewBindings.findChildViewById(rootView, id);
      if (solveDivider == null) {
        break missingId;
      }

      id = BuyIds.download_free_packages;
      Button downloadFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadFreeButton == null) {
        break missingId;
      }

      id = BuyIds.free_packages_download_count;
      AppCompatEditText freePackagesCountInput = ViewBindings.findChildViewById(rootView, id);
      if (freePackagesCountInput == null) {
        break missingId;
      }

      id = BuyIds.rotation_checkbox;
      AppCompatCheckBox rotationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rotationCheckbox == null) {
        break missingId;
      }

      id = BuyIds.spinner_packages;
      AppCompatSpinner packagesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (packagesSpinner == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the lookup order, so a new view must be
      // added to both in matching positions.
      return new SolvePackageViewBinding(rootView, difficultySpinner,
          downloadFreeButton, freePackagesCountInput, rotationCheckbox, solveButton, packagesSpinner,
          solveDivider);
    }
    // getResourceName turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
