/*
 * BelviBex list item backed by a Puzzle: the id and title are read from that puzzle, while the
 * lock state and position are fixed values.
 */
package com.jaldavo.sdk.internal;

/**
 * List item that wraps a social puzzle.
 */
public class SocialPuzzleItem implements BelviBex {

	private Puzzle mSocialPuzzle;
	/**
	 * Starts enabled; only setEnabled changes it.
	 */
	private boolean mEnabled = true;

	public SocialPuzzleItem(Puzzle socialPuzzle) {
		mSocialPuzzle = socialPuzzle;
	}

	@Override
	public long getPuzzleId() {
		return mSocialPuzzle.getId();
	}

	public Puzzle getSocialPuzzle() {
		return mSocialPuzzle;
	}

	public boolean isLocked() {
		return false;
	}

	@Override
	public String getTitle() {
		return mSocialPuzzle.getTitle();
	}

	@Override
	public int getPosition() {
		// Returns -1 for every item, since this wrapper holds no position.
		return -1;
	}

	@Override
	public boolean isEnabled() {
		return mEnabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}
}
