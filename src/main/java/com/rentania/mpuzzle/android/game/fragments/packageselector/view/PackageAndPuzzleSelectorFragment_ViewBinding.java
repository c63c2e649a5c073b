/*
 * Binds the views of a PackageAndPuzzleSelectorFragment layout onto that fragment's fields, adding
 * the carousel surface, puzzle name editor and label, cloud button group and one navigation tab to
 * what the package selector binding already covers. The constructor lets the parent bind its views
 * first and then looks up its own, failing if a required view is missing. The cloud button is
 * wired to the fragment's onCloudClick. unbind clears these fields and that listener and then
 * hands over to the parent, so one call releases both layers.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.RenraLorTabShimmerFrame;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.gp.R;
import androidx.annotation.CallSuper;

public class PackageAndPuzzleSelectorFragment_ViewBinding extends PackageSelectorFragment_ViewBinding {
	/**
	 * Holds the fragment only until unbind; null afterwards means the bindings have been cleared.
	 */
	private PackageAndPuzzleSelectorFragment target;

	/**
	 * Kept so unbind can detach the click listener from the same view it was set on.
	 */
	private View cloudBtnView;

	@UiThread
	public PackageAndPuzzleSelectorFragment_ViewBinding(final PackageAndPuzzleSelectorFragment target, View source) {
		super(target, source);

		this.target = target;

		target.carouselSurfaceView = Utils.findRequiredViewAsType(source, R.id.puzzle_selector_carousel, "field 'carouselSurfaceView'", GLSurfaceView.class);
		target.mPuzzleNameEdit = Utils.findRequiredViewAsType(source, R.id.name_puzzle_edit, "field 'mPuzzleNameEdit'", EditText.class);
		target.mPuzzleName = Utils.findRequiredViewAsType(source, R.id.name_puzzle, "field 'mPuzzleName'", TextView.class);
		target.mCloudLayout = Utils.findRequiredViewAsType(source, R.id.cloud_layout, "field 'mCloudLayout'", FrameLayout.class);
		// Looked up as a plain View first because the same view is needed both as the typed field
		// and as the listener host; the description names both uses in the missing-view error.
		View view = Utils.findRequiredView(source, R.id.cloud_btn, "field 'mCloudBtn' and method 'onCloudClick'");
		target.mCloudBtn = Utils.castView(view, R.id.cloud_btn, "field 'mCloudBtn'", ImageView.class);
		cloudBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onCloudClick();
			}
		});
		target.mCloudDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.cloud_download_progress_bar, "field 'mCloudDownloadProgressBar'", CircleProgressBar.class);
		target.mNavigationTabRenraLor = Utils.findRequiredViewAsType(source, R.id.navigation_tab_cross_bonus, "field 'mNavigationTabRenraLor'", RenraLorTabShimmerFrame.class);
	}

	@Override
	public void unbind() {
		PackageAndPuzzleSelectorFragment target = this.target;
		// A second call throws here, before the listener or the parent binding is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.carouselSurfaceView = null;
		target.mPuzzleNameEdit = null;
		target.mPuzzleName = null;
		target.mCloudLayout = null;
		target.mCloudBtn = null;
		target.mCloudDownloadProgressBar = null;
		target.mNavigationTabRenraLor = null;

		// Removing the listener drops the anonymous class's reference to the fragment.
		cloudBtnView.setOnClickListener(null);
		cloudBtnView = null;

		// Runs last, after this class has cleared its own target; the parent checks its own
		// separate target field, so this first call does not trip its guard.
		super.unbind();
	}
}
