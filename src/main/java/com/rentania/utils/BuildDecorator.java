/*
 * Implements the IBuildDecorator hooks by forwarding each call to the static helpers in
 * DefaultBuildDecorator, so every screen's corner and center images depend on whether
 * Christmas.isEnabled() is on. The puzzle selector, account, shop and feed corners share
 * decorateScreenCorners. The friends picker, detail feed and buy-energy corners each use their own
 * helper. The welcome logo hook does nothing, and the category background hooks report that no
 * extra background is shown.
 */
package com.rentania.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.IBuildDecorator;

public class BuildDecorator implements IBuildDecorator {

	@Override
	public void decoratePuzzleSelectorCorners(ImageView cornerLeft, ImageView cornerRight) {
		DefaultBuildDecorator.decorateScreenCorners(cornerLeft, cornerRight);
	}

	@Override
	public void decoratePuzzleSelectorCenter(ImageView backgroundImageView) {
		DefaultBuildDecorator.decoratePuzzleSelectorCenter(backgroundImageView);
	}

	@Override
	public void decorateFacebookFriendsPickerCorners(ImageView cornerLeft,
			ImageView cornerRight) {
		DefaultBuildDecorator.decorateFacebookFriendsPickerCorners(cornerLeft, cornerRight);

	}

	@Override
	public void decorateDetailFeedCorners(ImageView cornerLeft, ImageView cornerRight) {
		DefaultBuildDecorator.decorateDetailFeedCorners(cornerLeft, cornerRight);
	}

	@Override
	public void decorateBuyEnergyCorners(ImageView cornerLeft, ImageView cornerRight) {
		DefaultBuildDecorator.decorateBuyEnergyCorners(cornerLeft, cornerRight);

	}

	@Override
	public void decorateAccountCorners(ImageView cornerLeft, ImageView cornerRight) {
		// Account corners reuse the main-screen tree images, not the popup-sized ones used for the
		// friends picker and buy-energy dialogs.
		DefaultBuildDecorator.decorateScreenCorners(cornerLeft, cornerRight);

	}

	@Override
	public void decorateWelcomeCorners(ImageView cornerRight) {
		DefaultBuildDecorator.decorateWelcomeCorners(cornerRight);
	}

	@Override
	public void decorateWelcomeScreenMainLogo(TextView btnLogo) {
		//do nothing here for default builds
	}

	@Override
	public void decorateShopCorners(ImageView cornerLeft, ImageView cornerRight) {
		DefaultBuildDecorator.decorateScreenCorners(cornerLeft, cornerRight);
	}

	@Override
	public void decorateFeedCorners(ImageView cornerLeft, ImageView cornerRight) {
		DefaultBuildDecorator.decorateScreenCorners(cornerLeft, cornerRight);

	}

	@Override
	public boolean needShowExtraBackgroundForCategory(long category) {
		// Returns false for any category value, whatever its number.
		return false;
	}

	@Override
	public int getExtraCategoryBackgroundId() {
		// Resource id 0 never names a real Android resource, which matches the false answer above.
		return 0;
	}

}
