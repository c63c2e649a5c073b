/*
 * Defines an empty final class that holds no state or behaviour.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public final class ShopListMarker {}
