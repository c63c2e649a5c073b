/*
 * Binds the package selector layout, rooted at a RelativeLayout, into one holder of plain views
 * and nested bindings for included layouts such as the daily, feed, random box and shop tabs. bind
 * resolves every id in turn. A missing required view stops it with a NullPointerException naming
 * the id. Views marked Nullable are kept as null when the inflated tree lacks them, so callers
 * must check those before use. The container field and the root are the same object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.CloudLayoutBinding;
import app.ui.binding3.RandomboxBtnBinding;
import com.rentania.mpuzzle.android.collectevent.ui.tab.CollectEventNavigationTabView;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.gp.R;

public final class FragmentPackageSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final View bottomOffsetView;

  /**
   * Holds a binding only when the tree contains the cloud layout include; otherwise null.
   */
  @Nullable
  public final CloudLayoutBinding cloudLayout;

  /**
   * Taken from the root itself rather than found by id, so it is the same RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView leftDecoration;

  @Nullable
  public final TextView namePuzzle;

  @Nullable
  public final EditText namePuzzleEdit;

  @NonNull
  public final CollectEventNavigationTabView navigationTabCollectEvent;

  /**
   * Filled from the navigation_tab_conversion_offer id, whose name does not match this field.
   */
  @NonNull
  public final BraneDorNavigationTab navigationTabBraneDor;

  /**
   * Bound from the navigation_tab_cross_bonus view when that view exists; null otherwise.
   */
  @Nullable
  public final NavigationTabRenraLorBinding navigationTabRenraLor;

  @NonNull
  public final NavigationTabDailyBinding navigationTabDaily;

  @NonNull
  public final NavigationTabFeedBinding navigationTabFeed;

  @NonNull
  public final RandomboxBtnBinding navigationTabRandombox;

  @NonNull
  public final NavigationTabShopBinding navigationTabShop;

  @Nullable
  public final RelativeLayout packagesListBg;

  @Nullable
  public final GLSurfaceView puzzleSelectorCarousel;

  @NonNull
  public final RecyclerView puzzleSelectorPackages;

  @Nullable
  public final RelativeLayout puzzleSelectorPuzzleSelector;

  @NonNull
  public final ImageView rightDecoration;

  @NonNull
  public final View tabNavigation;

  @Nullable
  public final View tabNavigationDivider;

  @Nullable
  public final ConstraintLayout tabNavigationExtra;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentPackageSelectorBinding(@NonNull RelativeLayout rootView,
      @Nullable View bottomOffsetView, @Nullable CloudLayoutBinding cloudLayout,
      @NonNull RelativeLayout container, @NonNull ImageView leftDecoration,
      @Nullable TextView namePuzzle, @Nullable EditText namePuzzleEdit,
      @NonNull CollectEventNavigationTabView navigationTabCollectEvent,
      @NonNull BraneDorNavigationTab navigationTabBraneDor,
      @Nullable NavigationTabRenraLorBinding navigationTabRenraLor,
      @NonNull NavigationTabDailyBinding navigationTabDaily,
      @NonNull NavigationTabFeedBinding navigationTabFeed,
      @NonNull RandomboxBtnBinding navigationTabRandombox,
      @NonNull NavigationTabShopBinding navigationTabShop, @Nullable RelativeLayout packagesListBg,
      @Nullable GLSurfaceView puzzleSelectorCarousel,
      @NonNull RecyclerView puzzleSelectorPackages,
      @Nullable RelativeLayout puzzleSelectorPuzzleSelector, @NonNull ImageView rightDecoration,
      @NonNull View tabNavigation, @Nullable View tabNavigationDivider,
      @Nullable ConstraintLayout tabNavigationExtra) {
    this.rootView = rootView;
    this.bottomOffsetView = bottomOffsetView;
    this.cloudLayout = cloudLayout;
    this.container = container;
    this.leftDecoration = leftDecoration;
    this.namePuzzle = namePuzzle;
    this.namePuzzleEdit = namePuzzleEdit;
    this.navigationTabCollectEvent = navigationTabCollectEvent;
    this.navigationTabBraneDor = navigationTabBraneDor;
    this.navigationTabRenraLor = navigationTabRenraLor;
    this.navigationTabDaily = navigationTabDaily;
    this.navigationTabFeed = navigationTabFeed;
    this.navigationTabRandombox = navigationTabRandombox;
    this.navigationTabShop = navigationTabShop;
    this.packagesListBg = packagesListBg;
    this.puzzleSelectorCarousel = puzzleSelectorCarousel;
    this.puzzleSelectorPackages = puzzleSelectorPackages;
    this.puzzleSelectorPuzzleSelector = puzzleSelectorPuzzleSelector;
    this.rightDecoration = rightDecoration;
    this.tabNavigation = tabNavigation;
    this.tabNavigationDivider = tabNavigationDivider;
    this.tabNavigationExtra = tabNavigationExtra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no parent layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_package_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageSelectorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below;
    // optional views may stay null.
    int id;
    // Optional lookups also overwrite id but never break. Every required check directly follows
    // its own assignment, so the id reported on a break is the required view that failed.
    missingId: {
      id = R.id.bottom_offset_view;
      View bottomOffsetView = rootView.findViewById(id);
      // The cloud include is optional, so its view is wrapped only when found, leaving
      // cloudLayoutBinding null otherwise. Checking its inner children is handed to
      // CloudLayoutBinding.bind.
      id = R.id.cloud_layout;
      View cloudLayout = rootView.findViewById(id);
      CloudLayoutBinding cloudLayoutBinding = null;
      if (cloudLayout != null) {
        cloudLayoutBinding = CloudLayoutBinding.bind(cloudLayout);
      }

      // There is no lookup: the root itself serves as the container. A root of another type fails
      // this cast with ClassCastException before any id check runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.left_decoration;
      ImageView leftDecoration = rootView.findViewById(id);
      if (leftDecoration == null) {
        break missingId;
      }

      id = R.id.name_puzzle;
      TextView namePuzzle = rootView.findViewById(id);
      id = R.id.name_puzzle_edit;
      EditText namePuzzleEdit = rootView.findViewById(id);
      id = R.id.navigation_tab_collect_event;
      // The generic findViewById result is cast to the declared type on assignment, so a view of a
      // different class under this id throws ClassCastException instead of yielding null.
      CollectEventNavigationTabView navigationTabCollectEvent = rootView.findViewById(id);
      if (navigationTabCollectEvent == null) {
        break missingId;
      }

      id = R.id.navigation_tab_conversion_offer;
      BraneDorNavigationTab navigationTabBraneDor = rootView.findViewById(id);
      if (navigationTabBraneDor == null) {
        break missingId;
      }

      id = R.id.navigation_tab_cross_bonus;
      // The cross bonus tab is optional. Its binding is built only when the view is present,
      // unlike the four tabs below, which break out when absent.
      View navigationTabRenraLor = rootView.findViewById(id);
      NavigationTabRenraLorBinding navigationTabRenraLorBinding = null;
      if (navigationTabRenraLor != null) {
        navigationTabRenraLorBinding = NavigationTabRenraLorBinding.bind(navigationTabRenraLor);
      }

      id = R.id.navigation_tab_daily;
      View navigationTabDaily = rootView.findViewById(id);
      if (navigationTabDaily == null) {
        break missingId;
      }
      // The null check above guarantees that NavigationTabDailyBinding.bind is never handed a null
      // view.
      NavigationTabDailyBinding navigationTabDailyBinding = NavigationTabDailyBinding.bind(navigationTabDaily);

      id = R.id.navigation_tab_feed;
      View navigationTabFeed = rootView.findViewById(id);
      if (navigationTabFeed == null) {
        break missingId;
      }
      NavigationTabFeedBinding navigationTabFeedBinding = NavigationTabFeedBinding.bind(navigationTabFeed);

      id = R.id.navigation_tab_randombox;
      View navigationTabRandombox = rootView.findViewById(id);
      if (navigationTabRandombox == null) {
        break missingId;
      }
      // The random box tab is wrapped with a binding type from another package,
      // RandomboxBtnBinding, but follows the same required pattern as the other tabs.
      RandomboxBtnBinding navigationTabRandomboxBinding = RandomboxBtnBinding.bind(navigationTabRandombox);

      id = R.id.navigation_tab_shop;
      View navigationTabShop = rootView.findViewById(id);
      if (navigationTabShop == null) {
        break missingId;
      }
      NavigationTabShopBinding navigationTabShopBinding = NavigationTabShopBinding.bind(navigationTabShop);

      id = R.id.packages_list_bg;
      RelativeLayout packagesListBg = rootView.findViewById(id);
      id = R.id.puzzle_selector_carousel;
      // The carousel is optional, so it may be null when the inflated tree has no view with this
      // id.
      GLSurfaceView puzzleSelectorCarousel = rootView.findViewById(id);
      id = R.id.puzzle_selector_packages;
      // The packages list is required, while the carousel above and the puzzle selector below may
      // be absent.
      RecyclerView puzzleSelectorPackages = rootView.findViewById(id);
      if (puzzleSelectorPackages == null) {
        break missingId;
      }

      id = R.id.puzzle_selector_puzzle_selector;
      RelativeLayout puzzleSelectorPuzzleSelector = rootView.findViewById(id);
      id = R.id.right_decoration;
      ImageView rightDecoration = rootView.findViewById(id);
      if (rightDecoration == null) {
        break missingId;
      }

      id = R.id.tab_navigation;
      View tabNavigation = rootView.findViewById(id);
      if (tabNavigation == null) {
        break missingId;
      }

      id = R.id.tab_navigation_divider;
      View tabNavigationDivider = rootView.findViewById(id);
      id = R.id.tab_navigation_extra;
      // The last two lookups are optional, so reaching this point means every required view was
      // found.
      ConstraintLayout tabNavigationExtra = rootView.findViewById(id);

      // rootView is passed both as the root and, through container, as a field, so both refer to
      // one object.
      return new FragmentPackageSelectorBinding((RelativeLayout) rootView, bottomOffsetView,
          cloudLayoutBinding, container, leftDecoration, namePuzzle, namePuzzleEdit,
          navigationTabCollectEvent, navigationTabBraneDor, navigationTabRenraLorBinding,
          navigationTabDailyBinding, navigationTabFeedBinding, navigationTabRandomboxBinding,
          navigationTabShopBinding, packagesListBg, puzzleSelectorCarousel, puzzleSelectorPackages,
          puzzleSelectorPuzzleSelector, rightDecoration, tabNavigation, tabNavigationDivider,
          tabNavigationExtra);
    }
    // On a break, getResourceName turns the last required id into a package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
