/*
 * Callbacks a shop pack row uses for a tap and for its download button.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public interface PackListener  {
    void onClick(ShopModel shopModel);
    void clickBtnDownload(ShopModel shopModel);
}
