/*
 * Binds the two buttons of the dialog_collect_event_buttons layout under a LinearLayout root. The
 * binding is built from its own inflate methods or from DialogCollectEventBinding.bind, which
 * passes in the included buttons view. Both buttons must be present and the root must be a
 * LinearLayout, or bind throws and nothing is returned.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCollectEventButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accelerate;

  @NonNull
  public final Button mainButton;

  private DialogCollectEventButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button accelerate, @NonNull Button mainButton) {
    this.rootView = rootView;
    this.accelerate = accelerate;
    this.mainButton = mainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated LinearLayout itself, which is what
    // bind casts; attaching is done separately, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_collect_event_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventButtonsBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.accelerate;
      Button accelerate = rootView.findViewById(id);
      if (accelerate == null) {
        break missingId;
      }

      id = R.id.main_button;
      Button mainButton = rootView.findViewById(id);
      if (mainButton == null) {
        break missingId;
      }

      // The cast makes a root of any other type fail with ClassCastException, which also surfaces
      // from the parent dialog's bind when the included view has another type.
      return new DialogCollectEventButtonsBinding((LinearLayout) rootView, accelerate, mainButton);
    }
    // For example, if accelerate is found but main_button is not, id holds R.id.main_button when
    // the block is left, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
