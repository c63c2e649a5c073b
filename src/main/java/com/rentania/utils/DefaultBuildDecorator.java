/*
 * Static helpers that either fill corner or center ImageViews with Christmas drawables or hide
 * them, depending on Christmas.isEnabled(). Each helper resolves fixed cr_ drawable names through
 * ChristmasResources.getChristmasDrawableResource and applies them with setImageResource. When the
 * flag is off, the views are set to GONE, so they take no layout space. Main screens use the plain
 * tree corners, popups use the _popup variants, and the welcome screen has a single right-corner
 * image.
 */
package com.rentania.utils;

import android.widget.ImageView;

public class DefaultBuildDecorator {
	
	/**
	 * If either view is null, the method returns without touching either one, so one present view
	 * is neither decorated nor hidden.
	 */
	public static void decorateScreenCorners(ImageView corner1Holder, ImageView corner2Holder){
		if (corner1Holder == null || corner2Holder == null)
			return;

		if (Christmas.isEnabled()) {
			String left = "cr_xmas_tree_left";
			String right = "cr_xmas_tree_right";
			int leftResId = ChristmasResources.getChristmasDrawableResource(left);
			int rightResId = ChristmasResources.getChristmasDrawableResource(right);
			corner1Holder.setImageResource(leftResId);
			corner2Holder.setImageResource(rightResId);
		} else {
			corner1Holder.setVisibility(ImageView.GONE);
			corner2Holder.setVisibility(ImageView.GONE);
		}
	}
	
	/**
	 * The background view is used without a null check, so the caller must pass a non-null view.
	 */
	public static void decoratePuzzleSelectorCenter(ImageView background){
		if (Christmas.isEnabled()) {
			String centerBG = "cr_xmas_tree";
			int centerBGid = ChristmasResources.getChristmasDrawableResource(centerBG);
			background.setImageResource(centerBGid);
		} else {
			background.setVisibility(ImageView.GONE);
		}
	}
	
	/**
	 * Follows the same flow as decorateScreenCorners but uses the popup-sized tree images.
	 */
	public static void decorateFacebookFriendsPickerCorners(ImageView corner1Holder, ImageView corner2Holder){
		if (corner1Holder == null || corner2Holder == null)
			return;

		if (Christmas.isEnabled()) {
			String left = "cr_xmas_tree_left_popup";
			String right = "cr_xmas_tree_right_popup";
			int leftResId = ChristmasResources.getChristmasDrawableResource(left);
			int rightResId = ChristmasResources.getChristmasDrawableResource(right);
			corner1Holder.setImageResource(leftResId);
			corner2Holder.setImageResource(rightResId);
		} else {
			corner1Holder.setVisibility(ImageView.GONE);
			corner2Holder.setVisibility(ImageView.GONE);
		}
	}

	/**
	 * Uses the same popup tree images as the friends picker rather than the main-screen ones.
	 */
	public static void decorateDetailFeedCorners(ImageView cornerLeft, ImageView cornerRight) {
		if (cornerLeft == null || cornerRight == null)
			return;

		if (Christmas.isEnabled()) {
			String left = "cr_xmas_tree_left_popup";
			String right = "cr_xmas_tree_right_popup";
			int leftResId = ChristmasResources.getChristmasDrawableResource(left);
			int rightResId = ChristmasResources.getChristmasDrawableResource(right);
			cornerLeft.setImageResource(leftResId);
			cornerRight.setImageResource(rightResId);
		} else {
			cornerLeft.setVisibility(ImageView.GONE);
			cornerRight.setVisibility(ImageView.GONE);
		}
	}

	/**
	 * Both views are used without a null check, so callers must pass non-null views.
	 */
	public static void decorateBuyEnergyCorners(ImageView cornerLeft, ImageView cornerRight) {
		if (Christmas.isEnabled()) {
			String left = "cr_xmas_tree_left_popup";
			String right = "cr_xmas_tree_right_popup";
			int leftResId = ChristmasResources.getChristmasDrawableResource(left);
			int rightResId = ChristmasResources.getChristmasDrawableResource(right);
			cornerLeft.setImageResource(leftResId);
			cornerRight.setImageResource(rightResId);
		} else {
			cornerLeft.setVisibility(ImageView.GONE);
			cornerRight.setVisibility(ImageView.GONE);
		}
	}

	/**
	 * Only the right corner is decorated on the welcome screen, and a null view is ignored.
	 */
	public static void decorateWelcomeCorners(ImageView cornerRight) {
		if (cornerRight == null) {
			return;
		}
		if (Christmas.isEnabled()) {
			String right = "cr_xmas_tree_right_welcome";
			int rightResId = ChristmasResources.getChristmasDrawableResource(right);
			cornerRight.setImageResource(rightResId);
		} else {
			cornerRight.setVisibility(ImageView.GONE);
		}
	}
}
