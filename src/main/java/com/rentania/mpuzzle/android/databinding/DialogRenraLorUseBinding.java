/*
 * Binds the cross bonus use dialog, which holds a coins bag with a shine image, a bonus content
 * frame, a reward text shown in a StrokedTextView and a ribbon. bind requires each looked-up child
 * in turn and throws for the first missing id. dialogContent is never searched for; it is set from
 * the root, so getRoot() and dialogContent return the same object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.gp.R;

public final class DialogRenraLorUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bagShine;

  @NonNull
  public final FrameLayout bonusContent;

  @NonNull
  public final ImageView coinsBag;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final StrokedTextView rewardText;

  @NonNull
  public final TextView ribbon;

  /**
   * rootView and dialogContent receive the same ConstraintLayout from bind, so changes made
   * through either field affect one view.
   */
  private DialogRenraLorUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bagShine, @NonNull FrameLayout bonusContent, @NonNull ImageView coinsBag,
      @NonNull ConstraintLayout dialogContent, @NonNull StrokedTextView rewardText,
      @NonNull TextView ribbon) {
    this.rootView = rootView;
    this.bagShine = bagShine;
    this.bonusContent = bonusContent;
    this.coinsBag = coinsBag;
    this.dialogContent = dialogContent;
    this.rewardText = rewardText;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenraLorUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenraLorUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is dialog_cross_bonus_use. When attachToParent is true, parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_cross_bonus_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenraLorUseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed required lookup breaks out with id still set to that view's id, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.bag_shine;
      ImageView bagShine = rootView.findViewById(id);
      if (bagShine == null) {
        break missingId;
      }

      id = R.id.bonus_content;
      FrameLayout bonusContent = rootView.findViewById(id);
      if (bonusContent == null) {
        break missingId;
      }

      id = R.id.coins_bag;
      ImageView coinsBag = rootView.findViewById(id);
      if (coinsBag == null) {
        break missingId;
      }

      // The root view itself serves as the dialog content.
      ConstraintLayout dialogContent = (ConstraintLayout) rootView;

      // dialogContent is taken from the root rather than found by id, so it can never be the
      // missing view reported below.
      id = R.id.reward_text;
      StrokedTextView rewardText = rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = rootView.findViewById(id);
      if (ribbon == null) {
        break missingId;
      }

      return new DialogRenraLorUseBinding((ConstraintLayout) rootView, bagShine, bonusContent,
          coinsBag, dialogContent, rewardText, ribbon);
    }
    // For example, if reward_text is absent, the message ends with the full resource name of
    // reward_text, because id was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
