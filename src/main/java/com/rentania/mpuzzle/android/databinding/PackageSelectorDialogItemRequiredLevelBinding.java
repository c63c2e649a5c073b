/*
 * Holds the views of package_selector_dialog_item_required_level: a ConstraintLayout root with an
 * OK button, a level-up stars image, a message text and a title text. inflate creates the layout
 * detached, adds it to parent if asked and calls bind. bind looks up the four ids in order and
 * throws naming the first one it cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorDialogItemRequiredLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView levelupStars;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private PackageSelectorDialogItemRequiredLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView levelupStars, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.levelupStars = levelupStars;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorDialogItemRequiredLevelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorDialogItemRequiredLevelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the later addView call, and parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.package_selector_dialog_item_required_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorDialogItemRequiredLevelBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.levelup_stars;
      ImageView levelupStars = rootView.findViewById(id);
      if (levelupStars == null) {
        break missingId;
      }

      // The message and title constants are read from the com.appsflyer and butterknife packages,
      // not from the app package used for btn_ok and levelup_stars.
      id = com.appsflyer.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All four views were found by now. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new PackageSelectorDialogItemRequiredLevelBinding((ConstraintLayout) rootView, btnOk,
          levelupStars, message, title);
    }
    // For example, if btn_ok and levelup_stars exist but message does not, the exception names the
    // message id and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
