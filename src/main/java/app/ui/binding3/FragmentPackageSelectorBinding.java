/*
 * View binding for the package selector fragment layout. bind looks up the background bitmap view,
 * the bottom navigation backdrop, the fragment container, a guideline and two included
 * sub-layouts. The includes are wrapped in their own BottomNavigationBinding and
 * PackageSelectorContentBinding. inflate builds the tree first and then delegates to bind, so both
 * paths give the same checked set of fields.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPackageSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollableBitmapView background;

  @NonNull
  public final View bottomNavigationBackground;

  @NonNull
  public final BottomNavigationBinding bottomNavigationContent;

  @NonNull
  public final FragmentContainerView contentHolder;

  @NonNull
  public final PackageSelectorContentBinding packageSelectorContent;

  @NonNull
  public final Guideline recyclerRightSide;

  private FragmentPackageSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollableBitmapView background, @NonNull View bottomNavigationBackground,
      @NonNull BottomNavigationBinding bottomNavigationContent,
      @NonNull FragmentContainerView contentHolder,
      @NonNull PackageSelectorContentBinding packageSelectorContent,
      @NonNull Guideline recyclerRightSide) {
    this.rootView = rootView;
    this.background = background;
    this.bottomNavigationBackground = bottomNavigationBackground;
    this.bottomNavigationContent = bottomNavigationContent;
    this.contentHolder = contentHolder;
    this.packageSelectorContent = packageSelectorContent;
    this.recyclerRightSide = recyclerRightSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root rather than the
    // parent. Attaching follows only when asked, and then it needs a non-null parent.
    View root = inflater.inflate(ViewIdResources.fragment_package_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = AppResourceIds.bg;
      ScrollableBitmapView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AppResourceIds.bottom_navigation_bg;
      View bottomNavigationBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBackground == null) {
        break missingId;
      }

      id = AppResourceIds.bottom_navigation_content;
      // Only the include's root view is found here. Its inner views are checked by
      // BottomNavigationBinding.bind on the next line, which may throw its own missing-view error
      // before the later ids of this layout are looked up.
      View bottomNavigationContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContent == null) {
        break missingId;
      }
      BottomNavigationBinding binding_bottomNavigationContent = BottomNavigationBinding.bind(bottomNavigationContent);

      id = AppResourceIds.content_holder;
      FragmentContainerView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = AppResourceIds.ps_content;
      // The field is named packageSelectorContent but the layout id is ps_content, so a missing
      // include is reported under that id.
      View psContent = ViewBindings.findChildViewById(rootView, id);
      if (psContent == null) {
        break missingId;
      }
      PackageSelectorContentBinding binding_psContent = PackageSelectorContentBinding.bind(psContent);

      id = AppResourceIds.recycler_right_side;
      // A Guideline takes no space on screen, but it is still a required view: removing it from
      // the layout makes bind throw.
      Guideline recyclerRightSide = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRightSide == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new FragmentPackageSelectorBinding((ConstraintLayout) rootView, background,
          bottomNavigationBackground, binding_bottomNavigationContent, contentHolder,
          binding_psContent, recyclerRightSide);
    }
    // Reached only by a break, with id holding the first id that was not found in this layout; the
    // name comes from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
