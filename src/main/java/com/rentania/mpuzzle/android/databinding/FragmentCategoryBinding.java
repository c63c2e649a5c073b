/*
 * Binds the category screen's layout to typed fields: a RelativeLayout holding a gradient
 * background view, a scrollable bitmap background and a RecyclerView. inflate loads
 * R.layout.fragment_category and passes its root to bind. bind requires all three children and
 * casts the root to RelativeLayout. LinearGradientView and ScrollableBitmapView are the app's own
 * widget classes, so the views with those ids must be of those types or the assignment in bind
 * throws ClassCastException.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.gp.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearGradientView linearGradientBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollableBitmapView scrollableBg;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearGradientView linearGradientBg, @NonNull RecyclerView recyclerView,
      @NonNull ScrollableBitmapView scrollableBg) {
    this.rootView = rootView;
    this.linearGradientBg = linearGradientBg;
    this.recyclerView = recyclerView;
    this.scrollableBg = scrollableBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent layout params; the caller adds getRoot to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run gradient, list, then scrollable background. The first missing one leaves id set
    // for the message; for example, it is R.id.recyclerView if only the list is absent.
    missingId: {
      id = R.id.linear_gradient_bg;
      LinearGradientView linearGradientBg = rootView.findViewById(id);
      if (linearGradientBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollable_bg;
      ScrollableBitmapView scrollableBg = rootView.findViewById(id);
      if (scrollableBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all three views were
      // found.
      return new FragmentCategoryBinding((RelativeLayout) rootView, linearGradientBg, recyclerView,
          scrollableBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
