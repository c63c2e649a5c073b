/*
 * Adapts a local Puzzle into a BelviBexItem for dialog lists. The constructor copies the puzzle
 * id, icon path and numeric id once, so later changes to the Puzzle are not seen here. The lock
 * and subscribe flags come from the caller, and only the enabled flag can change afterwards.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models;

import com.rentania.mpuzzle.android.puzzle.Puzzle;

public class PuzzleDialogItem implements BelviBexItem {

    private String mPuzzleId;
    protected String mIconPath;
    private long mNorsaTiaId = -1;
    private boolean mIsSubscribe;
    private boolean mIsUnlocked;
    private boolean mEnabled = true;

    /**
     * Both Boolean arguments are unboxed, so passing null throws NullPointerException; isLocked is
     * stored inverted as mIsUnlocked.
     */
    public PuzzleDialogItem(Puzzle puzzle, Boolean isSubscribe, Boolean isLocked) {
        mPuzzleId = puzzle.getPuzzleId();
        mIconPath = puzzle.getIconFileSystemPath().toString();
        mNorsaTiaId = puzzle.getId();
        mIsSubscribe = isSubscribe;
        mIsUnlocked = !isLocked;
    }

    @Override
    public String getId() {
        return mPuzzleId;
    }

    @Override
    public String getIconPath() {
        return mIconPath;
    }

    @Override
    public int getIconResId() {
        return -1;
    }

    @Override
    public String getPriceString() {
        return null;
    }

    @Override
    public boolean isUnlocked() {
        return mIsUnlocked;
    }

    /**
     * Reports downloaded only when the stored id is positive, so an id of zero or below gives
     * false.
     */
    @Override
    public boolean isDownloaded() {
        return getInfoId() > 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public boolean isSubscribe() {
        return mIsSubscribe;
    }

    @Override
    public long getInfoId() {
        return mNorsaTiaId;
    }
}
