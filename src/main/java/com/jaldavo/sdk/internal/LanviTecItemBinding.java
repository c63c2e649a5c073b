/*
 * View binding for the package_selector_item_cross_promo layout. inflate builds the view tree, and
 * bind resolves six required children by ID into final fields, keeping the root as a
 * ConstraintLayout. bind checks each lookup in a fixed order and stops at the first absent view.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanviTecItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ClickableImageView image;

	@NonNull
	public final ClickableImageView itemBg;

	@NonNull
	public final TextView progress;

	@NonNull
	public final ClickableTextView timer;

	@NonNull
	public final ClockView timerClock;

	@NonNull
	public final ClickableImageView timerRibbon;

	/**
	 * Private, so instances come only from bind, which has already checked that every view
	 * argument is non-null.
	 */
	private LanviTecItemBinding(@NonNull ConstraintLayout constraintLayout,
								  @NonNull ClickableImageView clickableImageView, @NonNull ClickableImageView clickableImageView2,
								  @NonNull TextView textView, @NonNull ClickableTextView clickableTextView,
								  @NonNull ClockView clockView, @NonNull ClickableImageView clickableImageView3) {
		this.rootView = constraintLayout;
		this.image = clickableImageView;
		this.itemBg = clickableImageView2;
		this.progress = textView;
		this.timer = clickableTextView;
		this.timerClock = clockView;
		this.timerRibbon = clickableImageView3;
	}

	@NonNull
	public static LanviTecItemBinding bind(@NonNull View view) {
		// i always holds the ID of the lookup in progress, so when a check fails the exception
		// below names exactly that view's resource. For example, a missing timer view reports the
		// CardIds.timer name even though four earlier views were found.
		int i = CardIds.image;
		ClickableImageView clickableImageView = (ClickableImageView) ViewBindings.findChildViewById(view, i);
		if (clickableImageView != null) {
			i = CardIds.item_bg;
			ClickableImageView clickableImageView2 = (ClickableImageView) ViewBindings.findChildViewById(view, i);
			if (clickableImageView2 != null) {
				i = CardIds.progress;
				TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
				if (textView != null) {
					i = CardIds.timer;
					ClickableTextView clickableTextView = (ClickableTextView) ViewBindings.findChildViewById(view, i);
					if (clickableTextView != null) {
						i = CardIds.timer_clock;
						ClockView clockView = (ClockView) ViewBindings.findChildViewById(view, i);
						if (clockView != null) {
							i = CardIds.timer_ribbon;
							ClickableImageView clickableImageView3 = (ClickableImageView) ViewBindings.findChildViewById(view, i);
							if (clickableImageView3 != null) {
								// The root view itself is cast to ConstraintLayout, so a layout
								// with another root type throws ClassCastException.
								return new LanviTecItemBinding((ConstraintLayout) view, clickableImageView,
										clickableImageView2, textView, clickableTextView, clockView, clickableImageView3);
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	@NonNull
	public static LanviTecItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
												boolean z) {
		// Inflating with attachToRoot false applies the parent's layout params without attaching
		// the view. The view is added by hand only when z is true, which then needs a non-null
		// viewGroup.
		View inflate = layoutInflater.inflate(ViewResourceIds.package_selector_item_cross_promo, viewGroup, false);
		if (z) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}
}
