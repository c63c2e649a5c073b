/*
 * Gathers the title, share settings and image path for an upload, adding coordinates only when
 * both are nonzero.
 */
package com.rentania.mpuzzle.android.api.builder.so;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.social.objects.SoShare;

public class UploadParamsBuilder extends LegacyParamsBuilder {
    
	public static String TITLE = "title";
	public static String SHARE = "share";	
	public static String IMAGE_PATH = "image_path";
	public static String LATITUDE = "latitude";
	public static String LONGITUDE = "longitude";
	
	public UploadParamsBuilder(String title, SoShare share, String imagePath, float []location) {
		super();
		
		addCustomParam(UploadParamsBuilder.TITLE, title);
		addCustomParam(UploadParamsBuilder.SHARE, share);		
		addCustomParam(UploadParamsBuilder.IMAGE_PATH, imagePath);
		// location must hold at least two values, latitude then longitude; if either is exactly 0
		// both are left out, so {0f, 12.5f} sends neither.
		if (location[0] != 0 && location[1] != 0)
		{
			addCustomParam(UploadParamsBuilder.LATITUDE, location[0]);
			addCustomParam(UploadParamsBuilder.LONGITUDE, location[1]);
		}
	}
}
