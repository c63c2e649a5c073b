/*
 * Declares an empty final class with no fields or methods.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public final class ShopListHelper {}
