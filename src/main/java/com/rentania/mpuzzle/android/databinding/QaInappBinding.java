/*
 * Holds direct references to the ten views of the qa_inapp layout, so callers don't have to look
 * each one up. inflate adds the layout's views to a parent the caller supplies, then passes that
 * parent to bind. bind looks up every id in a fixed order and either builds the binding or throws
 * on the first id it cannot find. The constructor is private and called only from bind, so an
 * instance exists only after all ten lookups succeed, and no public field is null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class QaInappBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner achievementsSp;

  @NonNull
  public final AppCompatCheckBox assembledPacksListCheckBox;

  @NonNull
  public final Button consumeInapps;

  /**
   * It is typed only as View, so a view of any class with this id passes the lookup; the other
   * fields need their declared widget class.
   */
  @NonNull
  public final View inappSectionBottomDivider;

  @NonNull
  public final Button incAchievementBtn;

  @NonNull
  public final AppCompatCheckBox rateItCb;

  @NonNull
  public final Button showDecoratedPush;

  @NonNull
  public final Button showRateIt;

  @NonNull
  public final AppCompatCheckBox subscribeDiscount;

  @NonNull
  public final Button viewInapps;

  private QaInappBinding(@NonNull View rootView, @NonNull AppCompatSpinner achievementsSp,
      @NonNull AppCompatCheckBox assembledPacksListCheckBox, @NonNull Button consumeInapps,
      @NonNull View inappSectionBottomDivider, @NonNull Button incAchievementBtn,
      @NonNull AppCompatCheckBox rateItCb, @NonNull Button showDecoratedPush,
      @NonNull Button showRateIt, @NonNull AppCompatCheckBox subscribeDiscount,
      @NonNull Button viewInapps) {
    this.rootView = rootView;
    this.achievementsSp = achievementsSp;
    this.assembledPacksListCheckBox = assembledPacksListCheckBox;
    this.consumeInapps = consumeInapps;
    this.inappSectionBottomDivider = inappSectionBottomDivider;
    this.incAchievementBtn = incAchievementBtn;
    this.rateItCb = rateItCb;
    this.showDecoratedPush = showDecoratedPush;
    this.showRateIt = showRateIt;
    this.subscribeDiscount = subscribeDiscount;
    this.viewInapps = viewInapps;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the views included in {@code R.layout.qa_inapp} into the given {@code parent}.
   */
  @NonNull
  public static QaInappBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before anything is inflated, so the layout is attached to a
    // real container and bind searches that container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_inapp, parent);
    // bind searches the whole parent. If the parent already held a view with one of these ids,
    // findViewById may return that earlier view instead of the newly inflated one.
    return QaInappBinding.bind(parent);
  }

  /**
   * Binds the views in the given view hierarchy to a new instance of {@code
   * QaInappBinding}.
   *
   * @throws NullPointerException if any of the required views can't be found in {@code rootView}
   */
  @NonNull
  public static QaInappBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException on this assignment instead of taking the null branch below.
      AppCompatSpinner achievementsSp = rootView.findViewById(R.id.achievements_sp);
      if (achievementsSp == null) {
        id = R.id.achievements_sp;
        // Breaking out of the labeled block skips the later lookups and the return and goes
        // straight to the throw, with id naming the lookup that failed; only the first missing
        // view is ever reported.
        break missingId;
      }

      AppCompatCheckBox assembledPacksListCheckBox = rootView.findViewById(R.id.assembled_packs_list_check_box);
      if (assembledPacksListCheckBox == null) {
        id = R.id.assembled_packs_list_check_box;
        break missingId;
      }

      Button consumeInapps = rootView.findViewById(R.id.consume_inapps);
      if (consumeInapps == null) {
        id = R.id.consume_inapps;
        break missingId;
      }

      View inappSectionBottomDivider = rootView.findViewById(R.id.inapp_section_bottom_divider);
      if (inappSectionBottomDivider == null) {
        id = R.id.inapp_section_bottom_divider;
        break missingId;
      }

      Button incAchievementBtn = rootView.findViewById(R.id.inc_achievement_btn);
      if (incAchievementBtn == null) {
        id = R.id.inc_achievement_btn;
        break missingId;
      }

      AppCompatCheckBox rateItCb = rootView.findViewById(R.id.rate_it_cb);
      if (rateItCb == null) {
        id = R.id.rate_it_cb;
        break missingId;
      }

      Button showDecoratedPush = rootView.findViewById(R.id.show_decorated_push);
      if (showDecoratedPush == null) {
        id = R.id.show_decorated_push;
        break missingId;
      }

      Button showRateIt = rootView.findViewById(R.id.show_rate_it);
      if (showRateIt == null) {
        id = R.id.show_rate_it;
        break missingId;
      }

      AppCompatCheckBox subscribeDiscount = rootView.findViewById(R.id.subscribe_discount);
      if (subscribeDiscount == null) {
        id = R.id.subscribe_discount;
        break missingId;
      }

      Button viewInapps = rootView.findViewById(R.id.view_inapps);
      if (viewInapps == null) {
        id = R.id.view_inapps;
        break missingId;
      }

      return new QaInappBinding(rootView, achievementsSp, assembledPacksListCheckBox, consumeInapps,
          inappSectionBottomDivider, incAchievementBtn, rateItCb, showDecoratedPush, showRateIt,
          subscribeDiscount, viewInapps);
    }
    // Example: if achievements_sp is found but assembled_packs_list_check_box is not, id holds the
    // latter, and the message is "Missing required view with ID: " followed by its full resource
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
