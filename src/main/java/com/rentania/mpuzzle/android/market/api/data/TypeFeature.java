/*
 * Two kinds of feature, PRODUCT and BANNER, and no other values.
 */
package com.rentania.mpuzzle.android.market.api.data;

public enum TypeFeature {
	PRODUCT,
	BANNER
}
