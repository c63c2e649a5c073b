/*
 * Binds the fragment_dialog_puzzles_in_pack layout: a RelativeLayout root plus six required
 * children, among them a RecyclerView, a ProgressBar and two TextViews. inflate creates the tree
 * and hands its root to bind. bind resolves the children in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class DranoLiaDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView puzzlesCount;

  /**
   * Only the RecyclerView itself is bound here. Its adapter and layout manager are not set by this
   * class and have to be supplied by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView puzzlesRecycleView;

  @NonNull
  public final TextView title;

  private DranoLiaDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout header,
      @NonNull ProgressBar progressBar, @NonNull TextView puzzlesCount,
      @NonNull RecyclerView puzzlesRecycleView, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.header = header;
    this.progressBar = progressBar;
    this.puzzlesCount = puzzlesCount;
    this.puzzlesRecycleView = puzzlesRecycleView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLiaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DranoLiaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching happens separately through
    // addView, so bind always sees the layout's own root.
    View root = inflater.inflate(ViewIdResources.fragment_dialog_puzzles_in_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLiaDialogBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a miss reports the missing view.
    int id;
    // A missing child jumps past the return straight to the throw, with id still holding the
    // failed lookup's value.
    missingId: {
      id = AppResourceIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResourceIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The progress_bar id is also looked up by other bindings. Each lookup searches only beneath
      // the root passed in, so the same id resolves to a different view in each inflated tree.
      id = AppResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResourceIds.puzzles_count;
      TextView puzzlesCount = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesCount == null) {
        break missingId;
      }

      id = AppResourceIds.puzzles_recycle_view;
      RecyclerView puzzlesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesRecycleView == null) {
        break missingId;
      }

      id = AppResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new DranoLiaDialogBinding((RelativeLayout) rootView, closeButton, header,
          progressBar, puzzlesCount, puzzlesRecycleView, title);
    }
    // The resource name from getResourceName makes the error message readable. An id that is not a
    // known resource throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
