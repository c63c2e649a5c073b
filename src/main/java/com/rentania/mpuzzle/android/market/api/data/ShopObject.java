/*
 * Abstract class with no members, so it serves only as a common supertype.
 */
package com.rentania.mpuzzle.android.market.api.data;

public abstract class ShopObject {
}
