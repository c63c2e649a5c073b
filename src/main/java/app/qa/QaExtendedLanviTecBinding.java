/*
 * Holds typed references to a divider and a button from the qa_extended_cross_promo layout,
 * exposed under the names lanviTecDividerTest and lanviTecIncreaseProgress. inflate adds the
 * layout's views into the given parent and passes that parent to bind, where it becomes the root.
 * bind looks up the two ids and throws a NullPointerException naming the first one it cannot find.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;

public final class QaExtendedLanviTecBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View lanviTecDividerTest;

  @NonNull
  public final Button lanviTecIncreaseProgress;

  private QaExtendedLanviTecBinding(@NonNull View rootView, @NonNull View lanviTecDividerTest,
      @NonNull Button lanviTecIncreaseProgress) {
    this.rootView = rootView;
    this.lanviTecDividerTest = lanviTecDividerTest;
    this.lanviTecIncreaseProgress = lanviTecIncreaseProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaExtendedLanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected with the message parent, since the layout's views are attached to this
    // parent and bind searches it next.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_extended_cross_promo, parent);
    return bind(parent);
  }

  @NonNull
  public static QaExtendedLanviTecBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    missingId: {
      // The ids are cross_promo ones while the fields use the lanviTec names:
      // cross_promo_divider_test fills lanviTecDividerTest and cross_promo_increase_progress fills
      // lanviTecIncreaseProgress.
      id = ViewIds.cross_promo_divider_test;
      View lanviTecDividerTest = ViewBindings.findChildViewById(rootView, id);
      if (lanviTecDividerTest == null) {
        break missingId;
      }

      id = ViewIds.cross_promo_increase_progress;
      Button lanviTecIncreaseProgress = ViewBindings.findChildViewById(rootView, id);
      if (lanviTecIncreaseProgress == null) {
        break missingId;
      }

      return new QaExtendedLanviTecBinding(rootView, lanviTecDividerTest,
          lanviTecIncreaseProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
