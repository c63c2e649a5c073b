/*
 * Binds the item_puzzle_in_pack layout, whose root must be a CardView, and exposes its single
 * puzzleIcon image. inflate creates the hierarchy and passes the root to bind. bind looks up the
 * one child by id and either builds the instance or throws a NullPointerException naming the
 * missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class PuzzleInPackItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView puzzleIcon;

  private PuzzleInPackItemBinding(@NonNull CardView root, @NonNull ImageView puzzleIcon) {
    this.root = root;
    this.puzzleIcon = puzzleIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static PuzzleInPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuzzleInPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the card root is returned. Attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(ViewIdResources.item_puzzle_in_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuzzleInPackItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // With only one lookup, the only id the error can name is puzzle_icon.
    missingId: {
      id = AppResourceIds.puzzle_icon;
      ImageView puzzleIcon = ViewBindings.findChildViewById(rootView, id);
      if (puzzleIcon == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a CardView.
      return new PuzzleInPackItemBinding((CardView) rootView, puzzleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
