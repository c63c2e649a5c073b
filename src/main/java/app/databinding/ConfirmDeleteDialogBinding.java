/*
 * Binds the dialog_confirm_delete layout to typed fields. inflate creates the view tree and passes
 * its root to bind. bind looks up the cancel button, the delete button and the title by id, and
 * stops at the first one that is absent. The resulting object only holds the root ConstraintLayout
 * and those three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import Xi.Ids;
import Xi.Layouts;

/**
 * ViewBinding class for the layout `dialog_confirm_delete`.
 */
public final class ConfirmDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView titleView;

  private ConfirmDeleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button deleteButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it always returns the inflated root, while a
    // non-null parent still supplies the layout params. Attachment happens only through the
    // explicit addView. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(Layouts.dialog_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDeleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. At that point id
    // still holds the id being searched for, so the exception can name the missing view.
    missingId: {
      id = Ids.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = Ids.btnDelete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = Ids.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A root of any other type
      // throws ClassCastException here instead of the missing-view error.
      return new ConfirmDeleteDialogBinding((ConstraintLayout) rootView, cancelButton, deleteButton,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
