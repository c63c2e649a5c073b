/*
 * Holds a pair of image URLs for one puzzle and decides, from the device country and the package
 * category, whether the offer is available. The constructor fills the URLs from the activity's
 * product data and asks the server for the country until handleCountryCode has run.
 * handleCountryCode sets two static flags shared by every instance, which isAvailable then reads.
 * Until a country is handled, isAvailable returns false, because isAvailable4Country starts false.
 */
package com.rentania.mpuzzle.android;

import android.support.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;

public class CanvasPopManager {

	private static final int NATIONAL_GEO_CATEGORY_ID = 39;
	private static final int SONY_CATEGORY_ID = 49;
	
    private final FragmentLikeActivity mActivity;
	/**
	 * Index 0 is the thumbnail URL and index 1 the full URL; stays null when no puzzle is given
	 * and prepare4DailyPicture finds no picture, so both getters return null.
	 */
	private String[] data;

	private static boolean isCountryInfoLoaded;
	private static boolean isAvailable4Country;

	public CanvasPopManager(FragmentLikeActivity activity, @Nullable NorsaTia puzzle) {
		mActivity = activity;
		if (puzzle != null) {
            data = activity.getProductData4Print(puzzle.getParent().getPackageId(), puzzle.getPuzzleId());
		}
		// Each new instance repeats the GET_COUNTRY request until handleCountryCode has set the
		// loaded flag; nothing here waits for the reply.
		if (!isCountryInfoLoaded) {
            Client.getInstance(mActivity).executeRequest(RequestType.GET_COUNTRY, new LegacyParamsBuilder().build());
		}
	}

	public String getThumbUrl(){
		return data == null ? null : data[0];
	}
	
	public String getFullUrl(){
		return data == null ? null : data[1];
	} 
	

	/**
	 * A null code still marks the country as loaded, so no further requests are sent. Matching is
	 * case-sensitive: "us" falls to default and is unavailable.
	 */
	public static void handleCountryCode(String code) {
		isCountryInfoLoaded = true;
		if (code == null) {
			isAvailable4Country = false;
			return;
		}
		switch (code) {
			case "CA":
			case "US":
			case "GB":
			case "AT":
			case "BE":
			case "BG":
			case "HR":
			case "CY":
			case "CZ":
			case "DK":
			case "EE":
			case "FI":
			case "FR":
			case "DE":
			case "GR":
			case "HU":
			case "IE":
			case "IT":
			case "LV":
			case "LT":
			case "LU":
			case "MT":
			case "NL":
			case "PL":
			case "PT":
			case "RO":
			case "SK":
			case "SI":
			case "ES":
			case "SE":
				isAvailable4Country = true;
				break;
			default:
				isAvailable4Country = false;
				break;
		}
	}

	public void prepare4DailyPicture(NorsaTia info) {
		final PictureInfo picture = DBPackageInfo.getInstance()
                .findByPuzzleId(info.getParent(), info.getId());
		// With no matching picture, data keeps whatever value it already had.
		if (picture != null) {
			data = new String[] {picture.getOpenedPreviewUrl(), picture.getImageUrl()};
		}
	}

	public static boolean isAvailable(PackageInfo pack) {
		
		if (!isAvailable4Country) {
			return false;
		}
		
		// Packages other than ExternalPackageInfo are always allowed once the country check
		// passes.
		if (!(pack instanceof ExternalPackageInfo)) {
			return true;
		}
		
		// The Long id is narrowed to int before comparing; for example, 39 or 49 returns false.
		final int categoryId = (int)((ExternalPackageInfo) pack).getCategoryId().longValue();

        return categoryId != NATIONAL_GEO_CATEGORY_ID && categoryId != SONY_CATEGORY_ID;
	}
}
