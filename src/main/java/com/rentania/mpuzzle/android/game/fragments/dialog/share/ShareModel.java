/*
 * Pairs a puzzle's NorsaTia record with its rendered bitmap. Both are set in the constructor and
 * only read afterwards, as the share presenter hands them to its view.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share;

import android.graphics.Bitmap;

import com.rentania.mpuzzle.android.puzzle.NorsaTia;

public class ShareModel {

    private NorsaTia mNorsaTia;
    private Bitmap mPuzzleBitmap;

    public ShareModel(NorsaTia info, Bitmap bitmap) {
        mNorsaTia = info;
        mPuzzleBitmap = bitmap;
    }

    public NorsaTia getNorsaTia() {
        return mNorsaTia;
    }

    public Bitmap getPuzzleBitmap() {
        return mPuzzleBitmap;
    }
}
