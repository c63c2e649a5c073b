/*
 * Binds the showcase anniversary banner layout, a ConstraintLayout root with one required
 * ClickableImageView, puzzleImage. inflate builds it from Layouts.showcase_anniversary_banner and
 * hands the root to bind.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class AnniversaryBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView puzzleImage;

  private AnniversaryBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView puzzleImage) {
    this.rootView = rootView;
    this.puzzleImage = puzzleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnniversaryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnniversaryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.showcase_anniversary_banner, parent, false);
    // The root is added with addView after inflating, so a null parent with attachToParent true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnniversaryBannerBinding bind(@NonNull View rootView) {
    int id;

    // With only one child there is no labeled block: a missing puzzle_image throws immediately
    // with its resource name, and id exists only to build that message.
    ClickableImageView puzzleImage = ViewBindings.findChildViewById(rootView, Ids.puzzle_image);
    if (puzzleImage == null) {
      id = Ids.puzzle_image;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting assumes a ConstraintLayout root; any other root type throws ClassCastException.
    return new AnniversaryBannerBinding((ConstraintLayout) rootView, puzzleImage);
  }
}
