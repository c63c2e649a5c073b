/*
 * Sets the puzzle name's alpha from the carousel position: a missing name view does nothing, empty
 * text gives 0, and a current position of 0 or less gives 1.
 */
package com.zaldaren.mpuzzle.android.activities;

class PuzzleTextAlphaRunnable implements Runnable {
    final PuzzleSelectorActivity activity;
    final int current;
    final float offset;

    PuzzleTextAlphaRunnable(PuzzleSelectorActivity activity, int current, float offset) {
        this.activity = activity;
        this.current = current;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (activity.mPuzzleName != null)
        {
            if (activity.mPuzzleName.getText().length() > 0)
            {
                if (current > 0)
                {
                    Math.abs(offset);
                    // Alpha peaks at 1 when offset is 0.5 and falls to 0 at offsets 0 and 1; for
                    // example, offset 0.25 gives 1 - |0.5 - 1| = 0.5.
                    final float absOff2m1 = Math.abs(2*offset - 1);
                    activity.setPuzzleTextAlpha(1f - absOff2m1);
                }
                else
                    activity.setPuzzleTextAlpha(1f);
            }
            else
                activity.setPuzzleTextAlpha(0f);
        }
    }
}
