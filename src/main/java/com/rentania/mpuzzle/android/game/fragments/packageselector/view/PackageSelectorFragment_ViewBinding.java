/*
 * Connects the views of a package selector layout to a PackageSelectorFragment's fields and later
 * releases them. The constructor resolves each id under the given source view. Most lookups are
 * required and fail with an error naming the field when the view is absent or, for typed lookups,
 * of the wrong class. The divider and extra navigation container may be missing and are then left
 * null. unbind nulls every bound field. It is marked CallSuper, so subclasses such as the
 * package-and-puzzle binding must end their own unbind by calling it, which keeps these fields
 * from outliving the layout.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.collectevent.ui.tab.CollectEventNavigationTabView;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.utils.BitmapShimmerFrame;
import com.evrito.mopub.R;

public class PackageSelectorFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; clearing it is what makes a second unbind fail
	 * fast.
	 */
	private PackageSelectorFragment target;

	/**
	 * Runs on the UI thread because it reads the view hierarchy and assigns views to the fragment.
	 */
	@UiThread
	public PackageSelectorFragment_ViewBinding(PackageSelectorFragment target, View source) {
		this.target = target;

		// This id is resolved through the imported R class. Every other id here is fully qualified
		// against com.rentania.mpuzzle.gp.R.
		target.mFragmentContainer = Utils.findRequiredView(source, R.id.container, "field 'mFragmentContainer'");
		target.mLeftDecoration = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.left_decoration, "field 'mLeftDecoration'", ImageView.class);
		target.mRightDecoration = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.right_decoration, "field 'mRightDecoration'", ImageView.class);
		target.mNavigationTabDaily = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.navigation_tab_daily, "field 'mNavigationTabDaily'", ViewGroup.class);
		target.mNavigationTabRandombox = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.navigation_tab_randombox, "field 'mNavigationTabRandombox'", ViewGroup.class);
		// Typed lookups also check the view's class, so swapping the widget type in the layout
		// fails here at bind time rather than later where the field is used.
		target.mRandomboxShimmer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.randombox_shimmer, "field 'mRandomboxShimmer'", BitmapShimmerFrame.class);
		target.mRandomboxTimer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.randombox_timer, "field 'mRandomboxTimer'", TextView.class);
		target.mRandomboxBtnBox = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.randombox_btn_box, "field 'mRandomboxBtnBox'", ClickableImageView.class);
		target.mNavigationTabFeed = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.navigation_tab_feed, "field 'mNavigationTabFeed'", ViewGroup.class);
		target.mNavigationTabBraneDor = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.navigation_tab_conversion_offer, "field 'mNavigationTabBraneDor'", BraneDorNavigationTab.class);
		target.mCollectEventNavigationTabView = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.navigation_tab_collect_event, "field 'mCollectEventNavigationTabView'", CollectEventNavigationTabView.class);
		// Untyped lookup: the field receives whatever View sits at this id, with no class check.
		target.mShopSaleRibbon = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.shop_sale_ribbon, "field 'mShopSaleRibbon'");
		target.mNavigationContainer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.tab_navigation, "field 'mNavigationContainer'", ViewGroup.class);
		// A raw lookup with no error: if the layout has no divider, the field is simply null, so
		// code that uses it must check for null.
		target.mTabNavigationDivider = source.findViewById(com.rentania.mpuzzle.gp.R.id.tab_navigation_divider);
		// Also optional, but unlike the raw lookup above, it still checks the type when the view
		// exists.
		target.mExtraNavigationContainer = Utils.findOptionalViewAsType(source, com.rentania.mpuzzle.gp.R.id.tab_navigation_extra, "field 'mExtraNavigationContainer'", ViewGroup.class);
		target.packagesRecyclerView = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.puzzle_selector_packages, "field 'packagesRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PackageSelectorFragment target = this.target;
		// Guards against a double unbind; a subclass that calls this after clearing its own target
		// passes, because each class keeps its own target field.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the fragment's references are cleared; the views themselves and their state are
		// left as they are.
		target.mFragmentContainer = null;
		target.mLeftDecoration = null;
		target.mRightDecoration = null;
		target.mNavigationTabDaily = null;
		target.mNavigationTabRandombox = null;
		target.mRandomboxShimmer = null;
		target.mRandomboxTimer = null;
		target.mRandomboxBtnBox = null;
		target.mNavigationTabFeed = null;
		target.mNavigationTabBraneDor = null;
		target.mCollectEventNavigationTabView = null;
		target.mShopSaleRibbon = null;
		target.mNavigationContainer = null;
		target.mTabNavigationDivider = null;
		target.mExtraNavigationContainer = null;
		target.packagesRecyclerView = null;
	}
}
