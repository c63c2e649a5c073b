/*
 * Wraps a SoPuzzle as a BelviBexItem and reads the id, icon path and info id from the wrapped
 * object on every call instead of copying them. It reports itself unlocked, downloaded and not a
 * subscription whatever the puzzle holds, and has no price or icon resource; the enabled flag is
 * its only own state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models;

import com.rentania.mpuzzle.android.social.objects.PuzzlePathsKt;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

public class SocialPuzzleDialogItem implements BelviBexItem{
    private SoPuzzle mSocialPuzzle;
    private boolean mEnabled = true;

    public SocialPuzzleDialogItem(SoPuzzle socialPuzzle) {
        mSocialPuzzle = socialPuzzle;
    }

    @Override
    public String getId() {
        return mSocialPuzzle.getIdentifier();
    }

    @Override
    public String getIconPath() {
        return PuzzlePathsKt.getImage(mSocialPuzzle);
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
        return true;
    }

    /**
     * Always true, unlike PuzzleDialogItem, whose answer depends on a positive info id.
     */
    @Override
    public boolean isDownloaded() {
        return true;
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
        return false;
    }

    @Override
    public long getInfoId() {
        return mSocialPuzzle.getNorsaTiaId();
    }

    public SoPuzzle getSocialPuzzle() {
        return mSocialPuzzle;
    }
}
