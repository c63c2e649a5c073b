/*
 * Connects the views of one layout, inflated from LayoutResources.fragment_statistic or supplied
 * by the caller, to typed fields, following the ViewBinding pattern. inflate creates the view tree
 * and hands its root to bind. bind looks up each required child by id, wraps three included
 * sub-layouts in their own binding classes, and only then calls the private constructor, which
 * stores every reference in a final field. A layout lacking any required view fails in bind with a
 * NullPointerException, so an instance always has every field filled.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;

/**
 * Implementing ViewBinding obliges it to expose getRoot, here narrowed to FrameLayout. Instances
 * come only from inflate or bind, since the constructor is private, and they hold references to
 * views without listening to them or changing them.
 */
public final class StatisticBinding implements ViewBinding {
  /**
   * bind casts the root it receives to FrameLayout only after every child lookup succeeded, so a
   * root of another type raises ClassCastException at that point rather than a missing-view error.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView accountDeleteInProcess;

  @NonNull
  public final Button emailLoggedInButton;

  @NonNull
  public final ConstraintLayout emailLoggedInLayout;

  @NonNull
  public final Button emailLoginButton;

  @NonNull
  public final Button fbLoginButton;

  @NonNull
  public final Button googleLoginButton;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final ImageView fbAvatar;

  @NonNull
  public final ConstraintLayout fbAvatarLayout;

  @NonNull
  public final ImageView fbAvatarRing;

  @NonNull
  public final TextView fbProfileName;

  @NonNull
  public final ImageView googleAvatar;

  @NonNull
  public final ConstraintLayout googleAvatarLayout;

  @NonNull
  public final ImageView googleAvatarRing;

  @NonNull
  public final TextView googleProfileName;

  /**
   * Holds a nested binding, not a view: bind finds the included layout's root under the loading id
   * and passes that view to LoadingLayoutBinding.bind, so the inner views are reached through this
   * object.
   */
  @NonNull
  public final LoadingLayoutBinding loadingView;

  @NonNull
  public final TextView loginDescription;

  @NonNull
  public final TextView magicPuzzlesId;

  @NonNull
  public final Button magicPuzzlesIdCopyButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout socialInfo;

  /**
   * statistic and statisticVipSubscription are likewise nested bindings, built from the roots
   * found under their ids by StatisticsBinding.bind and AccountSubscribeBinding.bind.
   */
  @NonNull
  public final StatisticsBinding statistic;

  @NonNull
  public final AccountSubscribeBinding statisticVipSubscription;

  @NonNull
  public final Space statsAnchor;

  @NonNull
  public final ImageView tournamentAvatar;

  @NonNull
  public final ConstraintLayout tournamentAvatarLayout;

  @NonNull
  public final Button tournamentEditButton;

  @NonNull
  public final ImageView tournamentFrame;

  @NonNull
  public final TextView tournamentName;

  private StatisticBinding(@NonNull FrameLayout root, @NonNull TextView accountDeleteInProcess,
      @NonNull Button emailLoggedInButton, @NonNull ConstraintLayout emailLoggedInLayout,
      @NonNull Button emailLoginButton, @NonNull Button fbLoginButton,
      @NonNull Button googleLoginButton, @NonNull Button deleteAccountButton,
      @NonNull ImageView fbAvatar, @NonNull ConstraintLayout fbAvatarLayout,
      @NonNull ImageView fbAvatarRing, @NonNull TextView fbProfileName,
      @NonNull ImageView googleAvatar, @NonNull ConstraintLayout googleAvatarLayout,
      @NonNull ImageView googleAvatarRing, @NonNull TextView googleProfileName,
      @NonNull LoadingLayoutBinding loadingView, @NonNull TextView loginDescription,
      @NonNull TextView magicPuzzlesId, @NonNull Button magicPuzzlesIdCopyButton,
      @NonNull ScrollView scroll, @NonNull LinearLayout socialInfo,
      @NonNull StatisticsBinding statistic,
      @NonNull AccountSubscribeBinding statisticVipSubscription, @NonNull Space statsAnchor,
      @NonNull ImageView tournamentAvatar, @NonNull ConstraintLayout tournamentAvatarLayout,
      @NonNull Button tournamentEditButton, @NonNull ImageView tournamentFrame,
      @NonNull TextView tournamentName) {
    this.root = root;
    this.accountDeleteInProcess = accountDeleteInProcess;
    this.emailLoggedInButton = emailLoggedInButton;
    this.emailLoggedInLayout = emailLoggedInLayout;
    this.emailLoginButton = emailLoginButton;
    this.fbLoginButton = fbLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.deleteAccountButton = deleteAccountButton;
    this.fbAvatar = fbAvatar;
    this.fbAvatarLayout = fbAvatarLayout;
    this.fbAvatarRing = fbAvatarRing;
    this.fbProfileName = fbProfileName;
    this.googleAvatar = googleAvatar;
    this.googleAvatarLayout = googleAvatarLayout;
    this.googleAvatarRing = googleAvatarRing;
    this.googleProfileName = googleProfileName;
    this.loadingView = loadingView;
    this.loginDescription = loginDescription;
    this.magicPuzzlesId = magicPuzzlesId;
    this.magicPuzzlesIdCopyButton = magicPuzzlesIdCopyButton;
    this.scroll = scroll;
    this.socialInfo = socialInfo;
    this.statistic = statistic;
    this.statisticVipSubscription = statisticVipSubscription;
    this.statsAnchor = statsAnchor;
    this.tournamentAvatar = tournamentAvatar;
    this.tournamentAvatarLayout = tournamentAvatarLayout;
    this.tournamentEditButton = tournamentEditButton;
    this.tournamentFrame = tournamentFrame;
    this.tournamentName = tournamentName;
  }

  /**
   * Returns the FrameLayout passed to bind or created by inflate, the same object on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand when attachToParent is
   * true, so the returned binding is built around the inflated root in both cases. A non-null
   * parent still supplies layout parameters to the inflated root. Passing attachToParent true with
   * a null parent makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static StatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated tree goes through the same lookups as a caller-supplied view, so a layout
    // resource that lacks one of the ids fails here with the same exception. By then the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Searches for the ids in a fixed order, from account_delete_in_process to tournament_name, and
   * once one is missing the later ids are never searched. The generic findChildViewById returns
   * whatever type each local variable asks for, so a view of the wrong class under a given id
   * fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static StatisticBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block makes every failed lookup break to the code after it, with id still
    // holding the id that was just missed. The block has no way to finish normally except through
    // the return, so falling past it always means a view was missing.
    missingId: {
      id = ProfileViewIds.account_delete_in_process;
      TextView accountDeleteInProcess = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteInProcess == null) {
        break missingId;
      }

      id = ProfileViewIds.btn_email_logged_in;
      Button emailLoggedInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoggedInButton == null) {
        break missingId;
      }

      id = ProfileViewIds.btn_email_logged_in_layout;
      ConstraintLayout emailLoggedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLoggedInLayout == null) {
        break missingId;
      }

      id = ProfileViewIds.btn_email_login;
      Button emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = ProfileViewIds.btn_fb_login;
      Button fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = ProfileViewIds.btn_google_login;
      Button googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = ProfileViewIds.delete_account_btn;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = ProfileViewIds.fbAvatar;
      ImageView fbAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fbAvatar == null) {
        break missingId;
      }

      id = ProfileViewIds.fbAvatarLayout;
      ConstraintLayout fbAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbAvatarLayout == null) {
        break missingId;
      }

      id = ProfileViewIds.fbAvatar_ring;
      ImageView fbAvatarRing = ViewBindings.findChildViewById(rootView, id);
      if (fbAvatarRing == null) {
        break missingId;
      }

      id = ProfileViewIds.fb_profile_name;
      TextView fbProfileName = ViewBindings.findChildViewById(rootView, id);
      if (fbProfileName == null) {
        break missingId;
      }

      id = ProfileViewIds.googleAvatar;
      ImageView googleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (googleAvatar == null) {
        break missingId;
      }

      id = ProfileViewIds.googleAvatarLayout;
      ConstraintLayout googleAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleAvatarLayout == null) {
        break missingId;
      }

      id = ProfileViewIds.googleAvatar_ring;
      ImageView googleAvatarRing = ViewBindings.findChildViewById(rootView, id);
      if (googleAvatarRing == null) {
        break missingId;
      }

      id = ProfileViewIds.google_profile_name;
      TextView googleProfileName = ViewBindings.findChildViewById(rootView, id);
      if (googleProfileName == null) {
        break missingId;
      }

      id = ProfileViewIds.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Each included layout is bound as soon as its root is found, before the remaining ids are
      // checked. If the nested bind throws for one of its own missing views, that exception leaves
      // this method and the ids after loading are never searched.
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loadingView);

      id = ProfileViewIds.login_description;
      TextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      id = ProfileViewIds.magic_puzzles_id;
      TextView magicPuzzlesId = ViewBindings.findChildViewById(rootView, id);
      if (magicPuzzlesId == null) {
        break missingId;
      }

      id = ProfileViewIds.magic_puzzles_id_copy_btn;
      Button magicPuzzlesIdCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (magicPuzzlesIdCopyButton == null) {
        break missingId;
      }

      id = ProfileViewIds.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ProfileViewIds.social_info;
      LinearLayout socialInfo = ViewBindings.findChildViewById(rootView, id);
      if (socialInfo == null) {
        break missingId;
      }

      id = ProfileViewIds.statistic;
      View statisticView = ViewBindings.findChildViewById(rootView, id);
      if (statisticView == null) {
        break missingId;
      }
      StatisticsBinding binding_statistic = StatisticsBinding.bind(statisticView);

      id = ProfileViewIds.statistic_vip_subscription;
      View statisticVipSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (statisticVipSubscriptionView == null) {
        break missingId;
      }
      AccountSubscribeBinding binding_statisticVipSubscription = AccountSubscribeBinding.bind(statisticVipSubscriptionView);

      id = ProfileViewIds.stats_anchor;
      Space statsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (statsAnchor == null) {
        break missingId;
      }

      id = ProfileViewIds.tournament_avatar;
      ImageView tournamentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tournamentAvatar == null) {
        break missingId;
      }

      id = ProfileViewIds.tournament_avatar_layout;
      ConstraintLayout tournamentAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tournamentAvatarLayout == null) {
        break missingId;
      }

      id = ProfileViewIds.tournament_edit_btn;
      Button tournamentEditButton = ViewBindings.findChildViewById(rootView, id);
      if (tournamentEditButton == null) {
        break missingId;
      }

      id = ProfileViewIds.tournament_frame;
      ImageView tournamentFrame = ViewBindings.findChildViewById(rootView, id);
      if (tournamentFrame == null) {
        break missingId;
      }

      id = ProfileViewIds.tournament_name;
      TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must follow the constructor's
      // parameters, and the several TextView, Button, ImageView and ConstraintLayout arguments
      // could be swapped among themselves without a compile error.
      return new StatisticBinding((FrameLayout) rootView, accountDeleteInProcess, emailLoggedInButton, emailLoggedInLayout, emailLoginButton, fbLoginButton, googleLoginButton, deleteAccountButton, fbAvatar, fbAvatarLayout, fbAvatarRing, fbProfileName, googleAvatar, googleAvatarLayout, googleAvatarRing, googleProfileName, binding_loading, loginDescription, magicPuzzlesId, magicPuzzlesIdCopyButton, scroll, socialInfo, binding_statistic, binding_statisticVipSubscription, statsAnchor, tournamentAvatar, tournamentAvatarLayout, tournamentEditButton, tournamentFrame, tournamentName);
    }
    // id holds the last value assigned before the break, so the message names the view that was
    // missing. getResourceName throws Resources.NotFoundException instead if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every view up to magic_puzzles_id_copy_btn is present but scroll is absent,
    // nineteen lookups succeed, the twentieth breaks out, and the exception message names the
    // scroll id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
