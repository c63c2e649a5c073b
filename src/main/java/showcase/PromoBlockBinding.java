/*
 * Binds the showcase promo block layout, whose root is a FrameLayout holding one required
 * ViewPager2. inflate builds it from Layouts.showcase_promo_block and passes the root to bind.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

public final class PromoBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private PromoBlockBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.showcase_promo_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoBlockBinding bind(@NonNull View rootView) {
    int id;

    // A single child needs no labeled block; a missing view_pager throws at once, naming it by its
    // resource name.
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, Ids.view_pager);
    if (viewPager == null) {
      id = Ids.view_pager;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Unlike the ConstraintLayout bindings, this one casts the root to FrameLayout, so the
    // layout's root must be a FrameLayout or a subclass of it.
    return new PromoBlockBinding((FrameLayout) rootView, viewPager);
  }
}
