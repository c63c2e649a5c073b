/*
 * Binds the top_bar_static_cross_promo_icon layout: a FrameLayout with one required clickable
 * child, attention_icon. bind does a single lookup and throws NullPointerException with the id's
 * resource name if that child is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class TopBarStaticLanviTecIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView attentionIcon;

  private TopBarStaticLanviTecIconBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView attentionIcon) {
    this.rootView = rootView;
    this.attentionIcon = attentionIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarStaticLanviTecIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarStaticLanviTecIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attaching happens only via addView below; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(ViewIdResources.top_bar_static_cross_promo_icon, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarStaticLanviTecIconBinding bind(@NonNull View rootView) {
    int id = AppResourceIds.attention_icon;
    ClickableImageView attentionIcon = ViewBindings.findChildViewById(rootView, id);
    if (attentionIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the layout root to be a FrameLayout, else ClassCastException.
    return new TopBarStaticLanviTecIconBinding((FrameLayout) rootView, attentionIcon);
  }
}
