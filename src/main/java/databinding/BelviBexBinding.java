package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for the views of next_offer_card_close_btn.xml, a merge layout that each next-offer card includes; it binds from the card's root.
 */
public final class BelviBexBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView b;

  private BelviBexBinding(@NonNull View rootView,
      @NonNull ImageView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BelviBexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_offer_close_btn;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new BelviBexBinding(rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
