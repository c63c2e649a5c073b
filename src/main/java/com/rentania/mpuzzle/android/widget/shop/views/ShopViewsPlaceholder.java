/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

public final class ShopViewsPlaceholder {}
