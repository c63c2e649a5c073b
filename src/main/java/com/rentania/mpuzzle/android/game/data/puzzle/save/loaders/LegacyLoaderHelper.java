/*
 * Computes a puzzle scale from a size whose width is widened by the difference between two
 * drawable widths. For multi-sector schemes the size is first expanded from the current sector to
 * the whole scheme. The result is the smaller of width/2000 and height/1440, after both sides are
 * shrunk by one factor if either exceeds an eighth of the canvas's maximum bitmap height.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import android.graphics.Canvas;

import com.rentania.mpuzzle.android.game.data.DrawableInfo;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.utils.AppContext;

import game.scene.R;

public class LegacyLoaderHelper {

    public static float getPuzzleScale_v1(float[] size, PiecesSectorsScheme sectorsScheme) {
        int padding = DrawableInfo.getDrawableInfo(AppContext.getInstance().getAppContext(), R.drawable.game_scroll_top_bg).width - DrawableInfo.getDrawableInfo(AppContext.getInstance().getAppContext(), R.drawable.game_screen_panel_decor_pieces_nowscale).width;
        float width = size[0] + padding;

        float height = size[1];
        if (sectorsScheme.getSectorsCount() > 1) {
            int[] currentSize = sectorsScheme.getCurrentSector().getSize();
            // Example: a current sector 3 wide on a scheme width of 6 turns a width of 700 into
            // 700 / 3.5 * 6 = 1200.
            width = width / (currentSize[0] + 0.5f) * sectorsScheme.getWidth();
            height = height / (currentSize[1] + 0.5f) * sectorsScheme.getHeight();
        }

        // Limit the size to an eighth of the maximum bitmap height
        float maxSize = new Canvas().getMaximumBitmapHeight() / 8;
        if (width > maxSize || height > maxSize) {
            float scale = maxSize / Math.max(width, height);
            return Math.min(width * scale / 2000.0f, height * scale / 1440.0f);
        }
        return Math.min(width / 2000.0f, height / 1440.0f);
    }
}
