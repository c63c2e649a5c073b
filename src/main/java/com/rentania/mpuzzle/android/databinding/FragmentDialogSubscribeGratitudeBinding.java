/*
 * Binds the subscription-gratitude dialog layout to five required views. inflate builds the tree
 * from R.layout.fragment_dialog_subscribe_gratitude and hands its root to bind. bind fetches the
 * crown image, message, OK button, text container and heading in that order. It throws on the
 * first one not found and otherwise builds the binding through the private constructor.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogSubscribeGratitudeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crownVip;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout text;

  @NonNull
  public final TextView thankYou;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentDialogSubscribeGratitudeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crownVip, @NonNull TextView messageTv, @NonNull Button okButton,
      @NonNull LinearLayout text, @NonNull TextView thankYou) {
    this.rootView = rootView;
    this.crownVip = crownVip;
    this.messageTv = messageTv;
    this.okButton = okButton;
    this.text = text;
    this.thankYou = thankYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSubscribeGratitudeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSubscribeGratitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so that root is the layout root; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_subscribe_gratitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSubscribeGratitudeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the id of the missing view.
    int id;
    missingId: {
      id = R.id.crown_vip;
      ImageView crownVip = rootView.findViewById(id);
      if (crownVip == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // This id constant comes from another package's R class; a null result still breaks out like
      // the others.
      id = butterknife.R.id.text;
      LinearLayout text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.thank_you;
      TextView thankYou = rootView.findViewById(id);
      if (thankYou == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentDialogSubscribeGratitudeBinding((ConstraintLayout) rootView, crownVip,
          messageTv, okButton, text, thankYou);
    }
    // getResourceName converts the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
