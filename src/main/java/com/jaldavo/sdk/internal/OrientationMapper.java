/*
 * Copies an OrientationSource into an OrientationState: the orientation string picks a fixed
 * portrait or landscape value or marks the state dynamic, then sizes, rotation, insets and screen
 * size are copied and the source is kept.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

public class OrientationMapper {

	public static void applyOrientation(OrientationSource orientationSource,
										OrientationState orientationState) {
		String orientationString = orientationSource.getOrientation();
		// An empty or unspecified string falls back to portrait; any other non-landscape value
		// sets only isDynamic and leaves orientation as it was.
		if (TextUtils.isEmpty(orientationString) ||
				OrientationChecks.isUnspecified(orientationString)) {
			orientationState.isDynamic = false;
			orientationState.orientation = ScreenOrientation.PORTRAIT.getValue();
		} else if (OrientationChecks.isLandscape(orientationString)) {
			orientationState.isDynamic = false;
			orientationState.orientation = ScreenOrientation.LANDSCAPE.getValue();
		} else {
			orientationState.isDynamic = true;
		}
		orientationState.height = orientationSource.getHeight();
		orientationState.width = orientationSource.getWidth();
		orientationState.rotation = orientationSource.getRotation();
		orientationState.insetTop = orientationSource.getInsetTop();
		orientationState.insetLeft = orientationSource.getInsetLeft();
		orientationState.screenWidth = orientationSource.getScreenWidth();
		orientationState.screenHeight = orientationSource.getScreenHeight();
		orientationState.source = orientationSource;
	}
}
