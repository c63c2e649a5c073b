/*
 * Binds the dialog_feed_share_puzzle_succeeded layout: a close button, a header image, a title and
 * a content section. The content section is wrapped in its own
 * DialogVelraNoPuzzleSucceededContentBinding. Inflation follows the same unattached route into
 * bind, which checks each child in order and throws on the first one missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogVelraNoPuzzleSucceededBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Nested binding; the section's buttons and texts are reached through this field, for example
   * content.finishBtn, not directly on this class.
   */
  @NonNull
  public final DialogVelraNoPuzzleSucceededContentBinding content;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView title;

  private DialogVelraNoPuzzleSucceededBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull DialogVelraNoPuzzleSucceededContentBinding content,
      @NonNull ImageView header, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVelraNoPuzzleSucceededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVelraNoPuzzleSucceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_feed_share_puzzle_succeeded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVelraNoPuzzleSucceededBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The content id comes from another package's R class, so the view is found only if that
      // constant matches the layout's id.
      id = com.appsflyer.R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The nested bind casts the found view to ConstraintLayout and checks its own children. A
      // failure there throws its own exception before header and title are looked up.
      DialogVelraNoPuzzleSucceededContentBinding binding__content = DialogVelraNoPuzzleSucceededContentBinding.bind(content);

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout, or ClassCastException is thrown.
      return new DialogVelraNoPuzzleSucceededBinding((ConstraintLayout) rootView, closeButton,
          binding__content, header, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
