/*
 * Binds the edit-puzzle screen layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_edit_puzzle and hands its root to bind. bind finds each of twelve child views
 * by id and passes them to the private constructor. Every field is final and set once, so a
 * binding holds one inflated tree for its whole life. If any lookup returns null, bind throws
 * rather than returning a partial binding, and the message names the first missing id in lookup
 * order.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.EditView;
import com.rentania.mpuzzle.gp.R;

public final class FragmentBraneTroBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as ConstraintLayout rather than as a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final ImageView buttonFlipImage;

  @NonNull
  public final ImageView buttonRotateImage;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout buttonsPanel;

  @NonNull
  public final ImageView decorBorder;

  @NonNull
  public final ConstraintLayout editContainer;

  /**
   * Custom EditView from the app's widget package; bind looks it up with the same null check as
   * the platform views.
   */
  @NonNull
  public final EditView editView;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final ImageView filtersListDecorEnd;

  @NonNull
  public final ImageView filtersListDecorStart;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * stored references is null.
   */
  private FragmentBraneTroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCancel, @NonNull ImageView buttonFlipImage,
      @NonNull ImageView buttonRotateImage, @NonNull Button buttonSave,
      @NonNull ConstraintLayout buttonsPanel, @NonNull ImageView decorBorder,
      @NonNull ConstraintLayout editContainer, @NonNull EditView editView,
      @NonNull RecyclerView filtersList, @NonNull ImageView filtersListDecorEnd,
      @NonNull ImageView filtersListDecorStart, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonFlipImage = buttonFlipImage;
    this.buttonRotateImage = buttonRotateImage;
    this.buttonSave = buttonSave;
    this.buttonsPanel = buttonsPanel;
    this.decorBorder = decorBorder;
    this.editContainer = editContainer;
    this.editView = editView;
    this.filtersList = filtersList;
    this.filtersListDecorEnd = filtersListDecorEnd;
    this.filtersListDecorStart = filtersListDecorStart;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBraneTroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBraneTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the parent only supplies
    // layout params. The inflater therefore returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_edit_puzzle, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBraneTroBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id that was not found, which the
    // code after the block turns into a name.
    int id;
    // A labeled block used as a jump target: any failed lookup breaks out of it, skips the return,
    // and falls through to the throw.
    missingId: {
      id = R.id.button_cancel;
      ImageButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_flip_image;
      ImageView buttonFlipImage = rootView.findViewById(id);
      if (buttonFlipImage == null) {
        break missingId;
      }

      id = R.id.button_rotate_image;
      ImageView buttonRotateImage = rootView.findViewById(id);
      if (buttonRotateImage == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttons_panel;
      ConstraintLayout buttonsPanel = rootView.findViewById(id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.decor_border;
      ImageView decorBorder = rootView.findViewById(id);
      if (decorBorder == null) {
        break missingId;
      }

      id = R.id.edit_container;
      ConstraintLayout editContainer = rootView.findViewById(id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_view;
      EditView editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.filters_list;
      RecyclerView filtersList = rootView.findViewById(id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.filters_list_decor_end;
      ImageView filtersListDecorEnd = rootView.findViewById(id);
      if (filtersListDecorEnd == null) {
        break missingId;
      }

      id = R.id.filters_list_decor_start;
      ImageView filtersListDecorStart = rootView.findViewById(id);
      if (filtersListDecorStart == null) {
        break missingId;
      }

      // This id constant is read from another package's R class; the lookup and null check work
      // the same way as the others.
      id = com.evrito.mopub.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Passing a child or a different
      // root type throws ClassCastException here, even though every lookup passed.
      return new FragmentBraneTroBinding((ConstraintLayout) rootView, buttonCancel,
          buttonFlipImage, buttonRotateImage, buttonSave, buttonsPanel, decorBorder, editContainer,
          editView, filtersList, filtersListDecorEnd, filtersListDecorStart, progress);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // missing view (for example button_cancel) instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
