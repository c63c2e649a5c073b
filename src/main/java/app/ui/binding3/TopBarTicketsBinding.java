/*
 * Binds the top_bar_tickets layout, exposing a clickable icon, a FloatProgressBar with its
 * clickable background image, and a clickable text view named value. bind locates the four
 * children by id in that order under the ConstraintLayout root and throws a NullPointerException
 * naming the first one missing; both inflate overloads end by calling bind. Since the constructor
 * is private, every instance comes from bind with all fields set.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

/** A view binding for the top_bar_tickets layout. */
public final class TopBarTicketsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ClickableImageView icon;

  @NonNull public final FloatProgressBar progressBar;

  @NonNull public final ClickableImageView progressBarBg;

  @NonNull public final ClickableTextView value;

  private TopBarTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull ClickableImageView icon,
      @NonNull FloatProgressBar progressBar, @NonNull ClickableImageView progressBarBg,
      @NonNull ClickableTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
    this.progressBarBg = progressBarBg;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarTicketsBinding bind(@NonNull View rootView) {
    // Records the id under search; a break leaves it at the failed id, so with icon and
    // progress_bar found but progress_bar_bg missing, the message names progress_bar_bg.
    int id;
    missingId: {
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.progress_bar;
      FloatProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResourceIds.progress_bar_bg;
      ClickableImageView progressBarBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBg == null) {
        break missingId;
      }

      id = AppResourceIds.value;
      ClickableTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after every child is found; a root of another class throws
      // ClassCastException.
      return new TopBarTicketsBinding((ConstraintLayout) rootView, icon, progressBar, progressBarBg,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TopBarTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not parent, is what bind receives; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(ViewIdResources.top_bar_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
