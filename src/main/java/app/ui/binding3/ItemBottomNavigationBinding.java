/*
 * Gives typed access to the four required children of one bottom navigation item: icon,
 * notification image, right divider and tab label. Either inflate overload builds the
 * item_bottom_navigation tree and passes its root to bind. bind looks each child up by id and
 * builds the binding only when all four are present; otherwise it throws with the missing id's
 * name. Every field is final, so a binding keeps pointing at the views found when it was made.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class ItemBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final ClickableImageView notification;

  @NonNull
  public final ImageView rightDivider;

  @NonNull
  public final ClickableTextView tabName;

  private ItemBottomNavigationBinding(@NonNull ConstraintLayout root,
      @NonNull ClickableImageView icon, @NonNull ClickableImageView notification,
      @NonNull ImageView rightDivider, @NonNull ClickableTextView tabName) {
    this.root = root;
    this.icon = icon;
    this.notification = notification;
    this.rightDivider = rightDivider;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Children are looked up in declaration order, and the first null breaks out of the labelled
   * block, skipping the constructor, so a partly filled binding is never returned. The root cast
   * comes last, after every child was found.
   */
  @NonNull
  public static ItemBottomNavigationBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.notification;
      ClickableImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = AppResourceIds.right_divider;
      ImageView rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = AppResourceIds.tab_name;
      ClickableTextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      return new ItemBottomNavigationBinding((ConstraintLayout) rootView, icon, notification,
          rightDivider, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout parameters for that parent
    // while inflate still returns the layout's own root; attaching then happens by hand below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(ViewIdResources.item_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
