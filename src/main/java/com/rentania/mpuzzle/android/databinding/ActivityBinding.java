/*
 * Gives typed access to the views of the activity layout, whose root is a DrawerLayout. Inflate
 * builds the layout without attaching it, adds it to the parent only if asked, then calls bind.
 * Bind looks up each required child by id in a fixed order. If one is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.tutorial.TutorialView;
import com.rentania.mpuzzle.gp.R;

public final class ActivityBinding implements ViewBinding {

  /**
   * Exposed through getRoot and is the same object as drawerLayout.
   */
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout dialogBlurBackgroundContainer;

  /**
   * This is not a looked-up child; bind assigns it by casting the root.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final ImageView globalCornerDecorLeft;

  @NonNull
  public final ImageView globalCornerDecorRight;

  @NonNull
  public final FrameLayout menuContainer;

  /**
   * A child whose id is root, which is a different view from rootView.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout topBarContainer;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final ImageView vipAccount;

  @NonNull
  public final RelativeLayout vipAccountView;

  private ActivityBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull ImageView background, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout dialogBlurBackgroundContainer,
      @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @NonNull ImageView globalCornerDecorLeft, @NonNull ImageView globalCornerDecorRight,
      @NonNull FrameLayout menuContainer, @NonNull FrameLayout root,
      @NonNull FrameLayout topBarContainer, @NonNull TutorialView tutorialView,
      @NonNull ImageView vipAccount, @NonNull RelativeLayout vipAccountView) {
    this.rootView = rootView;
    this.background = background;
    this.contentContainer = contentContainer;
    this.dialogBlurBackgroundContainer = dialogBlurBackgroundContainer;
    this.drawerLayout = drawerLayout;
    this.globalCornerDecorLeft = globalCornerDecorLeft;
    this.globalCornerDecorRight = globalCornerDecorRight;
    this.menuContainer = menuContainer;
    this.root = root;
    this.topBarContainer = topBarContainer;
    this.tutorialView = tutorialView;
    this.vipAccount = vipAccount;
    this.vipAccountView = vipAccountView;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflated view is the layout's own root, and bind needs
    // that. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error message names that id.
    int id;
    // Any break skips the constructor below and falls through to the exception.
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialogBlurBackgroundContainer;
      FrameLayout dialogBlurBackgroundContainer = rootView.findViewById(R.id.dialogBlurBackgroundContainer);
      if (dialogBlurBackgroundContainer == null) {
        break missingId;
      }

      // The root is cast without a lookup, which throws ClassCastException if the layout root is
      // not a DrawerLayout.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.global_corner_decor_left;
      ImageView globalCornerDecorLeft = rootView.findViewById(R.id.global_corner_decor_left);
      if (globalCornerDecorLeft == null) {
        break missingId;
      }

      id = R.id.global_corner_decor_right;
      ImageView globalCornerDecorRight = rootView.findViewById(R.id.global_corner_decor_right);
      if (globalCornerDecorRight == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = rootView.findViewById(R.id.menu_container);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      FrameLayout topBarContainer = rootView.findViewById(R.id.top_bar_container);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.tutorial_view;
      TutorialView tutorialView = rootView.findViewById(R.id.tutorial_view);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.vip_account;
      ImageView vipAccount = rootView.findViewById(R.id.vip_account);
      if (vipAccount == null) {
        break missingId;
      }

      id = R.id.vip_account_view;
      RelativeLayout vipAccountView = rootView.findViewById(R.id.vip_account_view);
      if (vipAccountView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views.
      return new ActivityBinding((androidx.drawerlayout.widget.DrawerLayout) rootView, background,
          contentContainer, dialogBlurBackgroundContainer, drawerLayout, globalCornerDecorLeft,
          globalCornerDecorRight, menuContainer, root, topBarContainer, tutorialView, vipAccount,
          vipAccountView);
    }
    // The name has the form package:id/entry. For example, if menu_container is missing, the
    // message ends with its full resource name. The check order decides which id is reported when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
