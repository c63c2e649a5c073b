/*
 * Lets each build style its screens: implementations get the corner, logo and center views of the
 * welcome, puzzle selector, energy, friends picker, feed, account and shop screens to decorate.
 * They also supply a background resource id and, for each category id, whether to show it.
 */
package com.rentania.mpuzzle.android;

import android.widget.ImageView;
import android.widget.TextView;

public interface IBuildDecorator {

	void decorateWelcomeScreenMainLogo(TextView logoView);

	void decorateWelcomeCorners(ImageView cornerView);

	void decoratePuzzleSelectorCorners(ImageView leftCornerView, ImageView rightCornerView);

	void decoratePuzzleSelectorCenter(ImageView centerView);

	void decorateBuyEnergyCorners(ImageView leftCornerView, ImageView rightCornerView);

	void decorateFacebookFriendsPickerCorners(ImageView leftCornerView, ImageView rightCornerView);

	void decorateFeedCorners(ImageView leftCornerView, ImageView rightCornerView);

	void decorateDetailFeedCorners(ImageView topCornerView, ImageView bottomCornerView);

	void decorateAccountCorners(ImageView leftCornerView, ImageView rightCornerView);

	void decorateShopCorners(ImageView leftCornerView, ImageView rightCornerView);

    int getExtraCategoryBackgroundId();

    boolean needShowExtraBackgroundForCategory(long categoryId);
}
