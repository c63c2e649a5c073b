/*
 * A displayable feature exposes an image, a link and a TypeFeature tag; Banner implements it.
 */
package com.rentania.mpuzzle.android.market.api.data;

public interface Feature
{
	String getFeatureImage();
	String getFeatureUrl();
	TypeFeature getFeatureType();
}
