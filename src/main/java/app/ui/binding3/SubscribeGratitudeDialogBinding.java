/*
 * Binds the layout of a dialog with an image, two text views and one button under a
 * ConstraintLayout root. inflate creates the view from its layout resource and passes it to bind.
 * bind looks up the four children in order and either returns a binding holding all of them or
 * throws naming the first one not found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscribeGratitudeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView crownVip;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView thankYou;

  private SubscribeGratitudeDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView crownVip, @NonNull TextView messageTv, @NonNull Button okButton,
      @NonNull TextView thankYou) {
    this.root = root;
    this.crownVip = crownVip;
    this.messageTv = messageTv;
    this.okButton = okButton;
    this.thankYou = thankYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscribeGratitudeDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up; e.g. if crown_vip and messageTv are found but ok_button
    // is not, the fall-through leaves id at ok_button and the message names it, whether or not
    // thank_you exists.
    int id = AppResourceIds.crown_vip;
    ImageView crownVip = ViewBindings.findChildViewById(rootView, id);
    if (crownVip != null) {
      id = AppResourceIds.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv != null) {
        id = AppResourceIds.ok_button;
        Button okButton = ViewBindings.findChildViewById(rootView, id);
        if (okButton != null) {
          id = AppResourceIds.thank_you;
          TextView thankYou = ViewBindings.findChildViewById(rootView, id);
          if (thankYou != null) {
            // The root is cast to ConstraintLayout only here, after all four children are found.
            return new SubscribeGratitudeDialogBinding((ConstraintLayout) rootView, crownVip, messageTv,
                okButton, thankYou);
          }
        }
      }
    }
    // id now holds the first child view id that was not found
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static SubscribeGratitudeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeGratitudeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root bind expects; parent, if given,
    // only supplies layout params until addView runs.
    View root = inflater.inflate(ViewIdResources.fragment_dialog_subscribe_gratitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
