/*
 * Connects the views of SubscribeDialogFragment to its click handlers. The constructor looks up
 * five required views and attaches a debounced listener to each. It then looks up two arrow views
 * that the layout may lack and wires them only if they are found. Each view is kept in a field so
 * unbind can remove its listener. No fragment fields are set here, so unbind only clears listeners
 * and this binding's own fields.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public final class SubscribeDialogFragment_ViewBinding implements Unbinder {
	private SubscribeDialogFragment target;

	private View freeWeekButton;
	private View buyWeekButton;
	private View buyMonthButton;
	private View monthDiscountView;
	private View buyYearButton;
	private View forwardArrowView;
	private View backwardArrowView;

	@UiThread
	public SubscribeDialogFragment_ViewBinding(final SubscribeDialogFragment target, View source) {
		this.target = target;

		View view;
		// The free-week view calls onBuyWeekClick, while the buy-week view below calls
		// onBuyWeekSaleClick. findRequiredView throws if either id is absent from the layout.
		view = Utils.findRequiredView(source, R.id.free_week_btn, "method 'onBuyWeekClick'");
		freeWeekButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBuyWeekClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.buy_week_btn, "method 'onBuyWeekSaleClick'");
		buyWeekButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBuyWeekSaleClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.buy_month_btn, "method 'onBuyMonthClick'");
		buyMonthButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBuyMonthClick();
			}
		});
		// The month discount view is clickable on its own and routes to onMonthSaleClick,
		// separately from the buy-month button.
		view = Utils.findRequiredView(source, R.id.month_discount, "method 'onMonthSaleClick'");
		monthDiscountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMonthSaleClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.buy_year_btn, "method 'onBuyYearClick'");
		buyYearButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBuyYearClick();
			}
		});
		// Uses plain findViewById rather than findRequiredView, so a layout without this arrow is
		// accepted and forwardArrowView stays null.
		view = source.findViewById(R.id.forward_arrow);
		if (view != null) {
			forwardArrowView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onForwardClick();
				}
			});
		}
		view = source.findViewById(R.id.backward_arrow);
		if (view != null) {
			backwardArrowView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onBackwardClick();
				}
			});
		}
	}

	@Override
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		freeWeekButton.setOnClickListener(null);
		freeWeekButton = null;
		buyWeekButton.setOnClickListener(null);
		buyWeekButton = null;
		buyMonthButton.setOnClickListener(null);
		buyMonthButton = null;
		monthDiscountView.setOnClickListener(null);
		monthDiscountView = null;
		buyYearButton.setOnClickListener(null);
		buyYearButton = null;
		// Guarded because the arrow fields remain null when the layout had no arrows.
		if (forwardArrowView != null) {
			forwardArrowView.setOnClickListener(null);
			forwardArrowView = null;
		}
		if (backwardArrowView != null) {
			backwardArrowView.setOnClickListener(null);
			backwardArrowView = null;
		}
	}
}
