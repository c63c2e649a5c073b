/*
 * Binds the fragment_market layout, a RelativeLayout root with gradient and scrollable bitmap
 * backgrounds, a menu button, a navigation tab, a recycler view and a title. inflate builds the
 * tree and passes it to bind, which requires all six children, checks them in field order and
 * throws a NullPointerException naming the first id not found. Several fields are custom widget
 * classes. findViewById's generic result is cast on assignment, so a view of another class under
 * one of these ids fails with ClassCastException.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearGradientView linearGradientBg;

  @NonNull
  public final ClickableImageView menuButton;

  @NonNull
  public final BraneDorNavigationTab navigationTabBraneDor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollableBitmapView scrollableBg;

  @NonNull
  public final TextView title;

  private FragmentMarketBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearGradientView linearGradientBg, @NonNull ClickableImageView menuButton,
      @NonNull BraneDorNavigationTab navigationTabBraneDor,
      @NonNull RecyclerView recyclerView, @NonNull ScrollableBitmapView scrollableBg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.linearGradientBg = linearGradientBg;
    this.menuButton = menuButton;
    this.navigationTabBraneDor = navigationTabBraneDor;
    this.recyclerView = recyclerView;
    this.scrollableBg = scrollableBg;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout_ attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned view is always the layout root, never the
    // parent.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and a null breaks out with id naming that view. For
    // example, a missing menu_button stops bind before the navigation tab, recycler, background
    // and title are tried.
    missingId: {
      id = R.id.linear_gradient_bg;
      LinearGradientView linearGradientBg = rootView.findViewById(R.id.linear_gradient_bg);
      if (linearGradientBg == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ClickableImageView menuButton = rootView.findViewById(R.id.menu_button);
      if (menuButton == null) {
        break missingId;
      }

      // The navigation tab field is filled from the navigation_tab_conversion_offer id, and that
      // is the name reported if it is absent.
      id = R.id.navigation_tab_conversion_offer;
      BraneDorNavigationTab navigationTabBraneDor = rootView.findViewById(R.id.navigation_tab_conversion_offer);
      if (navigationTabBraneDor == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollable_bg;
      ScrollableBitmapView scrollableBg = rootView.findViewById(R.id.scrollable_bg);
      if (scrollableBg == null) {
        break missingId;
      }

      // The title id is read from another package's R class and must equal the layout's id for the
      // view to be found.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentMarketBinding((RelativeLayout) rootView, linearGradientBg, menuButton,
          navigationTabBraneDor, recyclerView, scrollableBg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
