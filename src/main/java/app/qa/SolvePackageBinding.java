/*
 * Gives typed access to seven views of layout LayoutIds.qa_solve_package: two spinners, two
 * buttons, an edit text, a checkbox and a plain divider view. inflate attaches the layout to a
 * caller's parent, then binds on that parent. bind finds each id in a fixed order and exits its
 * labelled block at the first null, so a binding exists only with every field filled. getRoot
 * returns the view that bind searched.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SolvePackageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSolvePackage;

  @NonNull
  public final AppCompatSpinner difficultySpinner;

  @NonNull
  public final View dividerSolvePackage;

  @NonNull
  public final Button downloadFreePackages;

  @NonNull
  public final AppCompatEditText freePackagesDownloadCount;

  @NonNull
  public final AppCompatCheckBox rotationCheckbox;

  @NonNull
  public final AppCompatSpinner spinnerPackages;

  /**
   * difficultySpinner and spinnerPackages share the AppCompatSpinner type. Swapping them, here or
   * in bind's call, still compiles but binds each field to the other spinner.
   */
  private SolvePackageBinding(@NonNull View rootView, @NonNull Button btnSolvePackage,
      @NonNull AppCompatSpinner difficultySpinner, @NonNull View dividerSolvePackage,
      @NonNull Button downloadFreePackages, @NonNull AppCompatEditText freePackagesDownloadCount,
      @NonNull AppCompatCheckBox rotationCheckbox, @NonNull AppCompatSpinner spinnerPackages) {
    this.rootView = rootView;
    this.btnSolvePackage = btnSolvePackage;
    this.difficultySpinner = difficultySpinner;
    this.dividerSolvePackage = dividerSolvePackage;
    this.downloadFreePackages = downloadFreePackages;
    this.freePackagesDownloadCount = freePackagesDownloadCount;
    this.rotationCheckbox = rotationCheckbox;
    this.spinnerPackages = spinnerPackages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SolvePackageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not enforce anything at run time, so this explicit check throws
    // NullPointerException("parent") before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes inflate attach the new views to it, and bind then searches all of
    // parent's children. Views with the same ids already inside parent would be found first.
    inflater.inflate(LayoutIds.qa_solve_package, parent);
    return bind(parent);
  }

  @NonNull
  public static SolvePackageBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_solve_package;
      Button btnSolvePackage = ViewBindings.findChildViewById(rootView, id);
      if (btnSolvePackage == null) {
        break missingId;
      }

      id = ViewIds.difficulty_spinner;
      // The generic lookup casts on assignment, so a view under difficulty_spinner that is not an
      // AppCompatSpinner throws ClassCastException.
      AppCompatSpinner difficultySpinner = ViewBindings.findChildViewById(rootView, id);
      if (difficultySpinner == null) {
        break missingId;
      }

      id = ViewIds.divider_solve_package;
      // Declared as plain View, so this lookup accepts any view class.
      View dividerSolvePackage = ViewBindings.findChildViewById(rootView, id);
      if (dividerSolvePackage == null) {
        break missingId;
      }

      id = ViewIds.download_free_packages;
      Button downloadFreePackages = ViewBindings.findChildViewById(rootView, id);
      if (downloadFreePackages == null) {
        break missingId;
      }

      id = ViewIds.free_packages_download_count;
      AppCompatEditText freePackagesDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (freePackagesDownloadCount == null) {
        break missingId;
      }

      id = ViewIds.rotation_checkbox;
      AppCompatCheckBox rotationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rotationCheckbox == null) {
        break missingId;
      }

      id = ViewIds.spinner_packages;
      AppCompatSpinner spinnerPackages = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPackages == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The arguments must stay in the constructor's
      // parameter order.
      return new SolvePackageBinding(rootView, btnSolvePackage, difficultySpinner,
          dividerSolvePackage, downloadFreePackages, freePackagesDownloadCount, rotationCheckbox,
          spinnerPackages);
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException if id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
