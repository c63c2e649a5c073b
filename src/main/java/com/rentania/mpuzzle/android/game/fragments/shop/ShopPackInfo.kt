/*
 * Mutable holder for a shop pack's name, icon Uri, hidden flag and code.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import android.net.Uri

class ShopPackInfo(var name: String, var iconUrl: Uri, var isHidden: Boolean, var packCode: String)
