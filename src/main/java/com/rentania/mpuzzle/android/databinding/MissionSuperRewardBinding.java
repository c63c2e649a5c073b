/*
 * Binds the mission_super_reward layout, a FrameLayout root with six required children: several
 * images, a claim button and a value text. bind runs six ordered lookups and builds the binding
 * only when every one succeeds. Both inflate paths funnel into bind after the optional add to the
 * parent. Fields are final and set once in the private constructor, so a binding never points at a
 * different view later.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class MissionSuperRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bigChest;

  @NonNull
  public final ImageView bigOpenChest;

  @NonNull
  public final ImageView superRewardBg;

  @NonNull
  public final Button superRewardClaimButton;

  @NonNull
  public final ImageView superRewardShine;

  @NonNull
  public final TextView superRewardValue;

  private MissionSuperRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView bigChest,
      @NonNull ImageView bigOpenChest, @NonNull ImageView superRewardBg,
      @NonNull Button superRewardClaimButton, @NonNull ImageView superRewardShine,
      @NonNull TextView superRewardValue) {
    this.rootView = rootView;
    this.bigChest = bigChest;
    this.bigOpenChest = bigOpenChest;
    this.superRewardBg = superRewardBg;
    this.superRewardClaimButton = superRewardClaimButton;
    this.superRewardShine = superRewardShine;
    this.superRewardValue = superRewardValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionSuperRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionSuperRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root joins parent only through addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mission_super_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionSuperRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks up the view and breaks on null. If the claim button is
    // missing, the three image lookups before it succeed, the later two never run, and the message
    // names super_reward_claim_button.
    missingId: {
      id = R.id.big_chest;
      ImageView bigChest = rootView.findViewById(id);
      if (bigChest == null) {
        break missingId;
      }

      id = R.id.big_open_chest;
      ImageView bigOpenChest = rootView.findViewById(id);
      if (bigOpenChest == null) {
        break missingId;
      }

      id = R.id.super_reward_bg;
      ImageView superRewardBg = rootView.findViewById(id);
      if (superRewardBg == null) {
        break missingId;
      }

      id = R.id.super_reward_claim_button;
      // This lookup is typed as Button, so the view with this id must be a Button or a subclass.
      Button superRewardClaimButton = rootView.findViewById(id);
      if (superRewardClaimButton == null) {
        break missingId;
      }

      id = R.id.super_reward_shine;
      ImageView superRewardShine = rootView.findViewById(id);
      if (superRewardShine == null) {
        break missingId;
      }

      id = R.id.super_reward_value;
      TextView superRewardValue = rootView.findViewById(id);
      if (superRewardValue == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new MissionSuperRewardBinding((FrameLayout) rootView, bigChest, bigOpenChest,
          superRewardBg, superRewardClaimButton, superRewardShine, superRewardValue);
    }
    // getResourceName maps the recorded id to its resource name, and the exception is thrown
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
