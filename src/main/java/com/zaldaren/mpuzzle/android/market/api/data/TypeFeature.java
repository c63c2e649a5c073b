/*
 * Lists two feature kinds, product and banner, with no attached behaviour.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

public enum TypeFeature{
	PRODUCT, BANNER
}
