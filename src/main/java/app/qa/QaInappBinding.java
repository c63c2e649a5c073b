/*
 * Holds typed references to the seven views of the qa_inapp layout: four buttons, two AppCompat
 * checkboxes and a bottom divider. inflate puts the layout's views into the caller's parent and
 * binds that parent, so the parent is the root returned by getRoot. bind looks up each id in turn
 * below the root and builds the binding only when all seven are found; the first missing one stops
 * the search and is reported in a NullPointerException with its resource name.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;

public final class QaInappBinding implements ViewBinding {
  /**
   * Refers to the parent passed to inflate when built that way, so it may also contain views that
   * are not part of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox assembledPacksListCheckBox;

  @NonNull
  public final Button consumeInapps;

  @NonNull
  public final View inappSectionBottomDivider;

  @NonNull
  public final AppCompatCheckBox rateItCb;

  @NonNull
  public final Button showDecoratedPush;

  @NonNull
  public final Button showRateIt;

  @NonNull
  public final Button viewInapps;

  private QaInappBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox assembledPacksListCheckBox, @NonNull Button consumeInapps,
      @NonNull View inappSectionBottomDivider, @NonNull AppCompatCheckBox rateItCb,
      @NonNull Button showDecoratedPush, @NonNull Button showRateIt, @NonNull Button viewInapps) {
    this.rootView = rootView;
    this.assembledPacksListCheckBox = assembledPacksListCheckBox;
    this.consumeInapps = consumeInapps;
    this.inappSectionBottomDivider = inappSectionBottomDivider;
    this.rateItCb = rateItCb;
    this.showDecoratedPush = showDecoratedPush;
    this.showRateIt = showRateIt;
    this.viewInapps = viewInapps;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaInappBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are attached to this parent and looked up through it, so a null parent is refused
    // up front with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_inapp, parent);
    return bind(parent);
  }

  @NonNull
  public static QaInappBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    // Lookups run in the order the fields are declared; any null leaves the block through a break,
    // skipping the constructor call.
    missingId: {
      id = ViewIds.assembled_packs_list_check_box;
      AppCompatCheckBox assembledPacksListCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (assembledPacksListCheckBox == null) {
        break missingId;
      }

      id = ViewIds.consume_inapps;
      Button consumeInapps = ViewBindings.findChildViewById(rootView, id);
      if (consumeInapps == null) {
        break missingId;
      }

      id = ViewIds.inapp_section_bottom_divider;
      View inappSectionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (inappSectionBottomDivider == null) {
        break missingId;
      }

      id = ViewIds.rate_it_cb;
      AppCompatCheckBox rateItCb = ViewBindings.findChildViewById(rootView, id);
      if (rateItCb == null) {
        break missingId;
      }

      id = ViewIds.show_decorated_push;
      Button showDecoratedPush = ViewBindings.findChildViewById(rootView, id);
      if (showDecoratedPush == null) {
        break missingId;
      }

      id = ViewIds.show_rate_it;
      Button showRateIt = ViewBindings.findChildViewById(rootView, id);
      if (showRateIt == null) {
        break missingId;
      }

      id = ViewIds.view_inapps;
      Button viewInapps = ViewBindings.findChildViewById(rootView, id);
      if (viewInapps == null) {
        break missingId;
      }

      return new QaInappBinding(rootView, assembledPacksListCheckBox, consumeInapps,
          inappSectionBottomDivider, rateItCb, showDecoratedPush, showRateIt, viewInapps);
    }
    // getResourceName maps the id left by the failed lookup to its full resource name, so a
    // missing rate_it_cb, the fourth lookup, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
