/*
 * Binds the back_button layout, whose root is a BackButton widget, and exposes its one required
 * text child. With only one lookup, bind skips the labeled-block pattern and throws directly if
 * the child is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.BackButton;

public final class BackButtonBinding implements ViewBinding {
  @NonNull
  private final BackButton rootView;

  @NonNull
  public final TextView backTextView;

  private BackButtonBinding(@NonNull BackButton rootView, @NonNull TextView backTextView) {
    this.rootView = rootView;
    this.backTextView = backTextView;
  }

  @Override
  @NonNull
  public BackButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only when attachToParent is true;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(ViewIdResources.back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackButtonBinding bind(@NonNull View rootView) {
    int id = AppResourceIds.back_text_view;
    TextView backTextView = ViewBindings.findChildViewById(rootView, id);
    if (backTextView == null) {
      // The message carries the resource name of back_text_view, so the layout entry at fault can
      // be found.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the layout's root element to be a BackButton, else ClassCastException.
    return new BackButtonBinding((BackButton) rootView, backTextView);
  }
}
