/*
 * Binds the subscribe buttons layout, which is inflated straight into a caller-supplied parent, so
 * the parent itself becomes the root this holder reports. Its fields cover the purchase buttons, a
 * scrolling agreement area, guidelines and a barrier for positioning, a week cost text, and a
 * month container. The month discount view gets its own nested holder. It offers one inflate
 * overload, which requires a parent, and no form that inflates without one. bind finds every child
 * under the given view and delegates the month discount subtree to SubscriptionMonthSaleBinding.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class SubscribeButtonsBinding implements ViewBinding {
  /**
   * The root is typed as plain View because it is whatever parent the layout was inflated into,
   * not a fixed container type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView agreementSv;

  @NonNull
  public final Guideline borderBottom;

  @NonNull
  public final Guideline borderLeft;

  @NonNull
  public final Guideline borderRight;

  @NonNull
  public final Button buyMonthBtn;

  @NonNull
  public final Button buyWeekBtn;

  @NonNull
  public final Button buyYearBtn;

  @NonNull
  public final Button freeWeekBtn;

  @NonNull
  public final FrameLayout monthContainer;

  /**
   * This field holds a nested holder rather than a view: the child found under month_discount is
   * handed to SubscriptionMonthSaleBinding.bind, and the resulting holder is stored here.
   */
  @NonNull
  public final SubscriptionMonthSaleBinding monthDiscount;

  @NonNull
  public final Barrier weekBtnBarrier;

  @NonNull
  public final TextView weekCostTxt;

  private SubscribeButtonsBinding(@NonNull View rootView, @NonNull ScrollView agreementSv,
      @NonNull Guideline borderBottom, @NonNull Guideline borderLeft,
      @NonNull Guideline borderRight, @NonNull Button buyMonthBtn, @NonNull Button buyWeekBtn,
      @NonNull Button buyYearBtn, @NonNull Button freeWeekBtn, @NonNull FrameLayout monthContainer,
      @NonNull SubscriptionMonthSaleBinding monthDiscount, @NonNull Barrier weekBtnBarrier,
      @NonNull TextView weekCostTxt) {
    this.rootView = rootView;
    this.agreementSv = agreementSv;
    this.borderBottom = borderBottom;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.buyMonthBtn = buyMonthBtn;
    this.buyWeekBtn = buyWeekBtn;
    this.buyYearBtn = buyYearBtn;
    this.freeWeekBtn = freeWeekBtn;
    this.monthContainer = monthContainer;
    this.monthDiscount = monthDiscount;
    this.weekBtnBarrier = weekBtnBarrier;
    this.weekCostTxt = weekCostTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so this check fails early with the
    // parameter name instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to the non-null parent. The layout's
    // children therefore end up under parent, and bind is called on parent rather than on a
    // separate inflated root.
    inflater.inflate(R.layout.subscribe_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static SubscribeButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ScrollView agreementSv = rootView.findViewById(R.id.agreement_sv);
      if (agreementSv == null) {
        id = R.id.agreement_sv;
        break missingId;
      }
      Guideline borderBottom = rootView.findViewById(R.id.border_bottom);
      if (borderBottom == null) {
        id = R.id.border_bottom;
        break missingId;
      }
      Guideline borderLeft = rootView.findViewById(R.id.border_left);
      if (borderLeft == null) {
        id = R.id.border_left;
        break missingId;
      }
      Guideline borderRight = rootView.findViewById(R.id.border_right);
      if (borderRight == null) {
        id = R.id.border_right;
        break missingId;
      }
      Button buyMonthBtn = rootView.findViewById(R.id.buy_month_btn);
      if (buyMonthBtn == null) {
        id = R.id.buy_month_btn;
        break missingId;
      }
      Button buyWeekBtn = rootView.findViewById(R.id.buy_week_btn);
      if (buyWeekBtn == null) {
        id = R.id.buy_week_btn;
        break missingId;
      }
      Button buyYearBtn = rootView.findViewById(R.id.buy_year_btn);
      if (buyYearBtn == null) {
        id = R.id.buy_year_btn;
        break missingId;
      }
      Button freeWeekBtn = rootView.findViewById(R.id.free_week_btn);
      if (freeWeekBtn == null) {
        id = R.id.free_week_btn;
        break missingId;
      }
      FrameLayout monthContainer = rootView.findViewById(R.id.month_container);
      if (monthContainer == null) {
        id = R.id.month_container;
        break missingId;
      }
      // The month discount view is looked up as a plain View because its typed wrapper is built
      // from it on the next line.
      View monthDiscount = rootView.findViewById(R.id.month_discount);
      if (monthDiscount == null) {
        id = R.id.month_discount;
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives a present
      // view; any lookups it makes are its own.
      SubscriptionMonthSaleBinding monthDiscountBinding = SubscriptionMonthSaleBinding.bind(monthDiscount);
      Barrier weekBtnBarrier = rootView.findViewById(R.id.week_btn_barrier);
      if (weekBtnBarrier == null) {
        id = R.id.week_btn_barrier;
        break missingId;
      }
      TextView weekCostTxt = rootView.findViewById(R.id.week_cost_txt);
      if (weekCostTxt == null) {
        id = R.id.week_cost_txt;
        break missingId;
      }
      // rootView is stored uncast, so any View type is accepted as the root and no cast can fail
      // here.
      return new SubscribeButtonsBinding(rootView, agreementSv, borderBottom, borderLeft,
          borderRight, buyMonthBtn, buyWeekBtn, buyYearBtn, freeWeekBtn, monthContainer,
          monthDiscountBinding, weekBtnBarrier, weekCostTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
