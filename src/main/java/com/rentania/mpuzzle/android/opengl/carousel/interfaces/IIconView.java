package com.rentania.mpuzzle.android.opengl.carousel.interfaces;

import android.graphics.Bitmap;

/*
Интерфейс описывающий данные нужні иконке в карусели
 */

public interface IIconView {
    Bitmap createIconBitmap();
    Bitmap createMaskBitmap(String maskKey);
    String getName();
    String getPath();
    /**
     * Stays true until bitmapUpdated() is called after the bitmap is rebuilt.
     */
    boolean isBitmapNeedUpdate();

    /**
     * Non-VIP unless an implementation overrides it.
     */
    default boolean isVipPuzzle(){ return false; }
    /*
       When updated bitmap - need clear flag isNeedUpdate
     */
    void bitmapUpdated();
    /*
       Return mask key for puzzle icon
       @return mask key
     */
    String getMaskKey(boolean nextStyle);

    boolean isHaveChangeMaskAnimation();
}
