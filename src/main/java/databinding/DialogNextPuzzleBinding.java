package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for dialog_next_puzzle as the next-puzzle view (BelviBexFragment2) uses it: the
 * substrate behind the cards, the cards container, the title and the share button with its label.
 */
public final class DialogNextPuzzleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardsContainer;

  @NonNull
  public final View shareButton;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final View substrate;

  @NonNull
  public final TextView title;

  private DialogNextPuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardsContainer, @NonNull View shareButton,
      @NonNull TextView shareLabel, @NonNull View substrate, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
    this.shareButton = shareButton;
    this.shareLabel = shareLabel;
    this.substrate = substrate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNextPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_next_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNextPuzzleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cards_container;
      ConstraintLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.next_puzzles_share_btn;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.next_puzzles_share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.substrate;
      View substrate = ViewBindings.findChildViewById(rootView, id);
      if (substrate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogNextPuzzleBinding((ConstraintLayout) rootView, cardsContainer, shareButton,
          shareLabel, substrate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
