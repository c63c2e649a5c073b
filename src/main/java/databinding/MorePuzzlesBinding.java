package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for next_offer_more_puzzles_card.xml: the more-puzzles card; it sets its own icon, ribbon and title.
 */
public final class MorePuzzlesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView f;

  @NonNull
  public final ImageView g;

  private MorePuzzlesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView d,
      @NonNull TextView f,
      @NonNull ImageView g) {
    this.rootView = rootView;
    this.d = d;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePuzzlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePuzzlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_offer_more_puzzles_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePuzzlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_puzzle_icon;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      return new MorePuzzlesBinding((FrameLayout) rootView, d, f, g);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
