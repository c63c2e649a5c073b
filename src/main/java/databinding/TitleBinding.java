package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for the views of next_offer_card_title_txt.xml, a merge layout that the titled next-offer cards include; it binds from the card's root.
 */
public final class TitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView c;

  private TitleBinding(@NonNull View rootView,
      @NonNull TextView b,
      @NonNull ImageView c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new TitleBinding(rootView, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
