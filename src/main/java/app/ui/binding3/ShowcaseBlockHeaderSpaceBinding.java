/*
 * Binds the header spacer layout, which has no named children, so the binding holds only its root
 * as a plain View of any type. bind needs no cast and no child lookup; its only failure is a null
 * root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.ViewIdResources;

public final class ShowcaseBlockHeaderSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ShowcaseBlockHeaderSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseBlockHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseBlockHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws from addView, since parent is used without a
    // check.
    View root = inflater.inflate(ViewIdResources.showcase_block_header_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseBlockHeaderSpaceBinding bind(@NonNull View rootView) {
    // Explicit check because the field and getRoot promise a non-null view and nothing else here
    // would dereference rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShowcaseBlockHeaderSpaceBinding(rootView);
  }
}
