/*
 * Callbacks the carousel sends its host: icon changes, clicks on icons, descriptions or empty
 * surface, long presses, and scroll position as current index plus scrolled amount.
 */
package com.rentania.mpuzzle.android.opengl.carousel.interfaces;

import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;

public interface ICarouselListener {
    void onChangeIcon(IIconView norsaTia);
    void onClickDescription(NorsaTia norsaTia);
    boolean onClickIcon(GLPuzzleIcon iconView);
    void onClickSurface();
    void onLongPress(IIconView norsaTia);
    void onCurrentOffsetChanged(int current, float scrolledItem);
}
