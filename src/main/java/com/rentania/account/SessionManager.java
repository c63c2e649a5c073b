/*
 * Holds one process-wide pack id in a static field, where -2 means none set.
 */
package com.rentania.account;

public class SessionManager {

	private static long mAnimationPuzzleId = -2;
	
	public static void addAnimationPuzzle(long puzzlePackId) {
		mAnimationPuzzleId = puzzlePackId;
	}
	
    public static void clearAnimationPuzzle() {
        mAnimationPuzzleId = -2;
    }
	
	public static long getAnimationPuzzle() {
		return mAnimationPuzzleId;
	}
	
	/**
	 * Only ids above zero count, so a stored 0 or -1 reads as not playing.
	 */
	public static boolean isGlowAnimationPlaying() {
		return getAnimationPuzzle() > 0;
	}
}
