/*
 * Binds the views of the puzzles-in-pack dialog layout, fragment_dialog_puzzles_in_pack, to typed
 * fields. inflate builds the view tree and hands its root to bind. bind looks up six required
 * child views by id and stores them in final fields next to the RelativeLayout root. A caller can
 * either inflate a fresh tree or bind one that already exists. Either way, every public field is
 * non-null once an instance exists, because bind throws rather than return a partial binding.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogDranoLiaBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView puzzlesRecycleView;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, which has already checked each argument.
   */
  private FragmentDialogDranoLiaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout header, @NonNull ProgressBar progressBar,
      @NonNull TextView puzzlesCount, @NonNull RecyclerView puzzlesRecycleView,
      @NonNull TextView title) {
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
  public static FragmentDialogDranoLiaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDranoLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind then works on the right view. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_dialog_puzzles_in_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDranoLiaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the id being checked, so after a break it names the missing view. For
    // example, with close_button present but header absent, the message ends with the resource
    // name of R.id.header.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.puzzles_count;
      TextView puzzlesCount = rootView.findViewById(id);
      if (puzzlesCount == null) {
        break missingId;
      }

      id = R.id.puzzles_recycle_view;
      RecyclerView puzzlesRecycleView = rootView.findViewById(id);
      if (puzzlesRecycleView == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other kind of root fails
      // with ClassCastException.
      return new FragmentDialogDranoLiaBinding((RelativeLayout) rootView, closeButton, header,
          progressBar, puzzlesCount, puzzlesRecycleView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
