/*
 * Places a shape vertically centred on an anchor shape; for example an anchor at y 100 with height
 * 60 and a self height of 20 gives y 100 + (60 - 20) / 2 = 120.
 */
package com.rentania.mpuzzle.android.game.utils;

import com.rentania.mpuzzle.android.game.anddev.components.extramenu.SpriteViewBase;

import org.andengine.entity.shape.RectangularShape;

public class RelativeUtil {

    public static void centerVertical(RectangularShape self, RectangularShape anchor) {
        float y = anchor.getY() + (anchor.getHeight() - self.getHeight()) / 2f;
        self.setY(y);
    }

    /**
     * Same arithmetic for a SpriteViewBase, which needs its own overload.
     */
    public static void centerVertical(SpriteViewBase self, RectangularShape anchor) {
        float y = anchor.getY() + (anchor.getHeight() - self.getHeight()) / 2f;
        self.setY(y);
    }
}
