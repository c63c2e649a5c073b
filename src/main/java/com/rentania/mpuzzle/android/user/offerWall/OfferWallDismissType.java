/*
 * Names the three ways an offer wall can be dismissed, each with the string sent to analytics.
 */
package com.rentania.mpuzzle.android.user.offerWall;

public enum OfferWallDismissType
{
	SKIPPED ("Skipped"),
	CLOSED ("Closed"),
	CLICKED ("Clicked");

	private String mAnalyticValue;
	
	private OfferWallDismissType(String analyticValue)
	{
		mAnalyticValue = analyticValue;
	}
	
	public String getAnalyticValue()
	{
		return mAnalyticValue;
	}
}
