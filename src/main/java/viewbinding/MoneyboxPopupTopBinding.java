/*
 * Binds a top-bar layout that is inflated straight into a caller's container rather than under a
 * separate root. The root held here is that container, so getRoot returns the parent passed to
 * inflate. Only the close button is required; the title and its background are nullable fields.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.moneybox.res.MoneyboxIds;
import app.moneybox.res.MoneyboxLayouts;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class MoneyboxPopupTopBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container the layout was inflated into; bind performs no
   * cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ClickableImageView closeBtn;

  @Nullable
  public final TextView title;

  @Nullable
  public final ImageView titleBg;

  private MoneyboxPopupTopBinding(@NonNull View rootView, @NonNull ClickableImageView closeBtn,
      @Nullable TextView title, @Nullable ImageView titleBg) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyboxPopupTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because bind is then called on parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookups in bind
    // search parent.
    inflater.inflate(MoneyboxLayouts.moneybox_popup_top_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MoneyboxPopupTopBinding bind(@NonNull View rootView) {
    // Only the close button is required; title and its background may be absent.
    int id;
    missingId: {
      id = MoneyboxIds.close_btn;
      ClickableImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = MoneyboxIds.title;
      // A null result is kept rather than breaking out, so callers must null-check title and
      // titleBg.
      TextView title = ViewBindings.findChildViewById(rootView, id);

      id = MoneyboxIds.title_bg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);

      return new MoneyboxPopupTopBinding(rootView, closeBtn, title, titleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
