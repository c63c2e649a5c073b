/*
 * Android view-tree helpers: an ancestor test that walks the parent chain, and add or replace
 * helpers that first detach the child from any old parent. The add and replace helpers log
 * exceptions through FabricUtils.logException instead of throwing.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.utils.FabricUtils;

public class ViewUtils {
	/**
	 * Recurses up through ViewGroup parents; a null or non-ViewGroup parent ends the walk with
	 * false, and a view is never its own descendant.
	 */
	public static boolean isDescendantOf(@NonNull ViewGroup parent, @NonNull View target) {
		final ViewParent viewParent = target.getParent();
		if (viewParent instanceof ViewGroup) {
			ViewGroup parentViewGroup = (ViewGroup)viewParent;
			return parentViewGroup.equals(parent) || isDescendantOf(parent, parentViewGroup);
		}
		return false;
	}

	public static void removeFromParent(@Nullable View target) {
		if (target != null && target.getParent() instanceof ViewGroup) {
			((ViewGroup)target.getParent()).removeView(target);
		}
	}

	public static void replaceChildren(@NonNull ViewGroup container, @NonNull View item, @Nullable ViewGroup.LayoutParams lp) {
		try {
			// If clearing fails, the error is logged and the item is still added.
			container.removeAllViews();
		} catch (Exception e) {
			FabricUtils.logException(e);
		}
		addChild(container, item, lp);
	}

	public static void addChild(@NonNull ViewGroup container, @NonNull View item, @Nullable ViewGroup.LayoutParams lp) {
		try {
			// Detaching first avoids the exception addView throws for a child that already has a
			// parent.
			removeFromParent(item);
			if (lp != null) {
				container.addView(item, lp);
			} else {
				container.addView(item);
			}
		} catch (Exception e) {
			FabricUtils.logException(e);
		}
	}
}
