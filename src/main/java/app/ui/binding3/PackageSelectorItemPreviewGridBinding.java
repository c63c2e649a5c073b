/*
 * View binding for the preview grid, a GridLayout holding twelve included cell layouts. bind finds
 * each cell view by id and immediately wraps it with PackageSelectorItemPreviewCellBinding.bind,
 * so every cell is fully checked before the next id is tried. The fields and the lookups run in
 * name order rather than numeric order: 0, 1, 10, 11, then 2 through 9. That order decides which
 * missing id is reported first.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageSelectorItemPreviewGridBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * The cell fields are sorted by name, so cell10 and cell11 sit between cell1 and cell2. Code
   * that needs the cells by position must map the numbers itself rather than rely on field order.
   */
  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell0;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell1;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell10;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell11;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell2;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell3;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell4;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell5;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell6;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell7;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell8;

  @NonNull
  public final PackageSelectorItemPreviewCellBinding cell9;

  /**
   * The constructor takes the cells in the same name order as the fields. All twelve share one
   * type, so a call that listed them numerically would put cell2 in the cell10 slot without any
   * compile error.
   */
  private PackageSelectorItemPreviewGridBinding(@NonNull GridLayout rootView,
      @NonNull PackageSelectorItemPreviewCellBinding cell0,
      @NonNull PackageSelectorItemPreviewCellBinding cell1,
      @NonNull PackageSelectorItemPreviewCellBinding cell10,
      @NonNull PackageSelectorItemPreviewCellBinding cell11,
      @NonNull PackageSelectorItemPreviewCellBinding cell2,
      @NonNull PackageSelectorItemPreviewCellBinding cell3,
      @NonNull PackageSelectorItemPreviewCellBinding cell4,
      @NonNull PackageSelectorItemPreviewCellBinding cell5,
      @NonNull PackageSelectorItemPreviewCellBinding cell6,
      @NonNull PackageSelectorItemPreviewCellBinding cell7,
      @NonNull PackageSelectorItemPreviewCellBinding cell8,
      @NonNull PackageSelectorItemPreviewCellBinding cell9) {
    // Each field holds the binding made by bind, so the cell views reached through cellN are the
    // views inside this grid.
    this.rootView = rootView;
    this.cell0 = cell0;
    this.cell1 = cell1;
    this.cell10 = cell10;
    this.cell11 = cell11;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
    this.cell8 = cell8;
    this.cell9 = cell9;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemPreviewGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemPreviewGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the GridLayout root. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(ViewIdResources.package_selector_item_preview_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemPreviewGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = AppResourceIds.cell_0;
      // Only the include root is found here. A missing cell_0 breaks out with its id, while a
      // missing view inside the cell throws from the nested bind with the inner id instead.
      View cell0 = ViewBindings.findChildViewById(rootView, id);
      if (cell0 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell0 = PackageSelectorItemPreviewCellBinding.bind(cell0);

      id = AppResourceIds.cell_1;
      View cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell1 = PackageSelectorItemPreviewCellBinding.bind(cell1);

      // cell_10 is checked before cell_2, so if both are missing the error names cell_10.
      id = AppResourceIds.cell_10;
      View cell10 = ViewBindings.findChildViewById(rootView, id);
      if (cell10 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell10 = PackageSelectorItemPreviewCellBinding.bind(cell10);

      id = AppResourceIds.cell_11;
      View cell11 = ViewBindings.findChildViewById(rootView, id);
      if (cell11 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell11 = PackageSelectorItemPreviewCellBinding.bind(cell11);

      id = AppResourceIds.cell_2;
      View cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell2 = PackageSelectorItemPreviewCellBinding.bind(cell2);

      id = AppResourceIds.cell_3;
      View cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell3 = PackageSelectorItemPreviewCellBinding.bind(cell3);

      id = AppResourceIds.cell_4;
      View cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell4 = PackageSelectorItemPreviewCellBinding.bind(cell4);

      id = AppResourceIds.cell_5;
      View cell5 = ViewBindings.findChildViewById(rootView, id);
      if (cell5 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell5 = PackageSelectorItemPreviewCellBinding.bind(cell5);

      id = AppResourceIds.cell_6;
      View cell6 = ViewBindings.findChildViewById(rootView, id);
      if (cell6 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell6 = PackageSelectorItemPreviewCellBinding.bind(cell6);

      id = AppResourceIds.cell_7;
      View cell7 = ViewBindings.findChildViewById(rootView, id);
      if (cell7 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell7 = PackageSelectorItemPreviewCellBinding.bind(cell7);

      id = AppResourceIds.cell_8;
      View cell8 = ViewBindings.findChildViewById(rootView, id);
      if (cell8 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell8 = PackageSelectorItemPreviewCellBinding.bind(cell8);

      // cell_9 comes last in the scan, so it is reported only when every other cell was found and
      // bound.
      id = AppResourceIds.cell_9;
      View cell9 = ViewBindings.findChildViewById(rootView, id);
      if (cell9 == null) {
        break missingId;
      }
      PackageSelectorItemPreviewCellBinding binding_cell9 = PackageSelectorItemPreviewCellBinding.bind(cell9);

      // All twelve nested bindings are complete at this point. The root must be a GridLayout for
      // the cast to succeed.
      return new PackageSelectorItemPreviewGridBinding((GridLayout) rootView, binding_cell0,
          binding_cell1, binding_cell10, binding_cell11, binding_cell2, binding_cell3, binding_cell4,
          binding_cell5, binding_cell6, binding_cell7, binding_cell8, binding_cell9);
    }
    // This is only reached through a break, so id is the grid-level cell id that was not found,
    // never an id from inside a cell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
