/*
 * Binds the fragment_missions_list layout: a ConstraintLayout root with a close icon, coin and
 * star fly containers, a missions recycler view, a title, a title anchor and three included
 * sub-layouts. For each include, bind finds the include's root by id and passes it to that
 * sub-layout's own binding. As a result, loading, medalContainer and superRewardContainer are
 * nested binding objects rather than raw views. containerLayout is the root itself rather than a
 * looked-up child. The first missing view, checked in field order, ends in a NullPointerException
 * naming its id.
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

import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsRecyclerView;
import com.evrito.mopub.R;

public final class FragmentMissionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout flyCoinsContainer;

  @NonNull
  public final FrameLayout flyStarsContainer;

  /**
   * A nested binding, not a View; the included layout's root and children are reached through it.
   */
  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final MissionMedalBinding medalContainer;

  @NonNull
  public final MissionsRecyclerView missionsRecyclerView;

  @NonNull
  public final MissionSuperRewardBinding superRewardContainer;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class under title_anchor satisfies the lookup.
   */
  @NonNull
  public final View titleAnchor;

  private FragmentMissionsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout flyCoinsContainer,
      @NonNull FrameLayout flyStarsContainer, @NonNull LoadingLayoutBinding loading,
      @NonNull MissionMedalBinding medalContainer,
      @NonNull MissionsRecyclerView missionsRecyclerView,
      @NonNull MissionSuperRewardBinding superRewardContainer, @NonNull TextView title,
      @NonNull View titleAnchor) {
    this.rootView = rootView;
    this.close = close;
    this.containerLayout = containerLayout;
    this.flyCoinsContainer = flyCoinsContainer;
    this.flyStarsContainer = flyStarsContainer;
    this.loading = loading;
    this.medalContainer = medalContainer;
    this.missionsRecyclerView = missionsRecyclerView;
    this.superRewardContainer = superRewardContainer;
    this.title = title;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below so the return value is the inflated root, not the parent.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.fragment_missions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionsListBinding bind(@NonNull View rootView) {
    int id;
    // The imported R belongs to another package and supplies only the close id; the remaining ids
    // use the app's fully qualified R or another library's R.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      // Taken from the root itself, so it can never be missing and sets no id. The cast throws
      // ClassCastException if the root is another type, and it runs only after close has passed
      // its check.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = com.rentania.mpuzzle.gp.R.id.fly_coins_container;
      FrameLayout flyCoinsContainer = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.fly_coins_container);
      if (flyCoinsContainer == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.fly_stars_container;
      FrameLayout flyStarsContainer = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.fly_stars_container);
      if (flyStarsContainer == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.loading;
      View loading = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.loading);
      if (loading == null) {
        break missingId;
      }
      // Hands the include's root to LoadingLayoutBinding.bind; the include itself was null-checked
      // above, and anything that bind throws passes straight out of this method.
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

      id = com.rentania.mpuzzle.gp.R.id.medal_container;
      View medalContainer = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.medal_container);
      if (medalContainer == null) {
        break missingId;
      }
      // Same pattern for the medal include: the view found by id becomes the root handed to
      // MissionMedalBinding.bind.
      MissionMedalBinding binding_medalContainer = MissionMedalBinding.bind(medalContainer);

      id = com.rentania.mpuzzle.gp.R.id.missions_recycler_view;
      MissionsRecyclerView missionsRecyclerView = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.missions_recycler_view);
      if (missionsRecyclerView == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.super_reward_container;
      View superRewardContainer = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.super_reward_container);
      if (superRewardContainer == null) {
        break missingId;
      }
      // The super reward include is wrapped the same way, and only after its root has passed the
      // null check.
      MissionSuperRewardBinding binding_superRewardContainer = MissionSuperRewardBinding.bind(superRewardContainer);

      // The title id comes from another package's R class and must equal the layout's id for this
      // lookup to succeed.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.title_anchor;
      View titleAnchor = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.title_anchor);
      if (titleAnchor == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast for containerLayout has already guaranteed
      // that it succeeds.
      return new FragmentMissionsListBinding((ConstraintLayout) rootView, close, containerLayout,
          flyCoinsContainer, flyStarsContainer, binding_loading, binding_medalContainer,
          missionsRecyclerView, binding_superRewardContainer, title, titleAnchor);
    }
    // getResourceName gives the full package:type/entry name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
