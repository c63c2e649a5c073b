/*
 * Combines the shop list calls with BraneDorView into the fragment's view type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import app.branedor.view.BraneDorView

interface ShopListView : ShopListBaseView, BraneDorView
