/*
 * Satisfies IAchiveManager without doing anything: each static and instance method returns at
 * once, getInstance returns null, checkScores returns 0 and isAcheveDone returns false.
 * BaseLogicActivity still calls initialize on every resume, and nothing is tracked.
 */
package com.zaldaren.mpuzzle.android.account;

import android.app.Activity;

import com.zaldaren.account.IAchiveManager;
import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;
import com.zaldaren.mpuzzle.packages.PackageInfo;

import java.util.List;
import java.util.Map;

public class AchieveManager implements IAchiveManager {

	/**
	 * Private and never called here, so no instance exists and getInstance has nothing to return.
	 */
	private AchieveManager(Activity activity) {
	}

	public static void addPuzzleScores(int block) {
	}

	public static void checkIsAchiveGets(List<AbsPuzzleElement> activeElements,
			Map<PackageInfo, List<GLPuzzleIcon>> packs, Activity activity) {
	}

	public static void checkRecentedAchieve(Activity activity) {
	}

	/**
	 * Callers must check for null before using the returned manager.
	 */
	public static IAchiveManager getInstance() {
		return null;
	}

	public static void initialize(Activity activity) {
	}

	@Override
	public void addPuzzleScoresToManager(int block) {
	}

	private void disableRecentAchieve(Activity activity) {
	}

	public void addScores(final int block) {
	}

	public int checkScores(final List<AbsPuzzleElement> activeElements,
			Map<PackageInfo, List<GLPuzzleIcon>> packs,
			final Activity activity) {
		return 0;
	}

	public boolean isAcheveDone(String id) {
		return false;
	}

	public void isScoreGets(final List<AbsPuzzleElement> activeElements,
			final Map<PackageInfo, List<GLPuzzleIcon>> packs,
			final Activity activity) {
	}

	private void sendAchive(String id, float scores) {
	}

}
