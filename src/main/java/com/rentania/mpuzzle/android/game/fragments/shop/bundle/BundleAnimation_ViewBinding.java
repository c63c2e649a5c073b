/*
 * Binds views from a source layout into the fields of a BundleAnimation and clears them again. The
 * constructor looks up each view by its resource id, casts it to the field's type and stores ten
 * references on the target. unbind nulls the same ten fields and drops the target, so it can
 * succeed only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.shop.views.ViewPagerWithoutVerticalScroll;

public class BundleAnimation_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterward marks this binding as cleared.
     */
    private BundleAnimation target;

    @UiThread
    public BundleAnimation_ViewBinding(BundleAnimation target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if source lacks the id or the view has another
        // class, so the layout must contain all ten ids.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.box_container, "field 'mContainer'", RelativeLayout.class);
        target.mBox = Utils.findRequiredViewAsType(source, R.id.box, "field 'mBox'", RelativeLayout.class);
        target.mCap = Utils.findRequiredViewAsType(source, R.id.cap, "field 'mCap'", RelativeLayout.class);
        target.mPacksViewPager = Utils.findRequiredViewAsType(source, R.id.packs_view_pager, "field 'mPacksViewPager'", ViewPagerWithoutVerticalScroll.class);
        target.mPacksRecycleView = Utils.findRequiredViewAsType(source, R.id.packs_recycle_view, "field 'mPacksRecycleView'", RecyclerView.class);
        target.mBundleCapBow = Utils.findRequiredViewAsType(source, R.id.bundle_cap_bow, "field 'mBundleCapBow'", ImageView.class);
        target.mBundleLight = Utils.findRequiredViewAsType(source, R.id.bundle_light, "field 'mBundleLight'", ImageView.class);
        target.mBundleLightGlare = Utils.findRequiredViewAsType(source, R.id.bundle_light_glare, "field 'mBundleLightGlare'", ImageView.class);
        target.mParticles = Utils.findRequiredViewAsType(source, R.id.particles, "field 'mParticles'", FrameLayout.class);
        target.mGridPanel = Utils.findRequiredViewAsType(source, R.id.grid_panel, "field 'mGridPanel'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BundleAnimation target = this.target;
        // A second unbind call lands here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the target's references to the released views.
        target.mContainer = null;
        target.mBox = null;
        target.mCap = null;
        target.mPacksViewPager = null;
        target.mPacksRecycleView = null;
        target.mBundleCapBow = null;
        target.mBundleLight = null;
        target.mBundleLightGlare = null;
        target.mParticles = null;
        target.mGridPanel = null;
    }
}
