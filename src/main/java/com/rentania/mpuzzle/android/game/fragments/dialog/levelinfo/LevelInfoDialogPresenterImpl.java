/*
 * Presents the level info dialog: it builds the list of experience progress steps for a deposit
 * and drives the view through a fixed animation sequence. checkCurrentLevel asks LevelManager for
 * the steps, pads them with extra steps when card stars are given, and hands them to the view. In
 * stars-fly mode (non-null CardStarsData), the end of the view's show animation starts the stars
 * flying, and the first finished star starts the exp animation. In that mode the end of the whole
 * fly leads to the level-up check; without stars, the end of the exp animation leads to it
 * instead. Each view call outside checkCurrentLevel is guarded against a null view.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelInfo;

import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardStarsData;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.user.level.LevelProgress;

import java.util.ArrayList;
import java.util.List;

public class LevelInfoDialogPresenterImpl extends BasePresenterImpl<LevelInfoDialogView> implements LevelInfoDialogPresenter {

	private CardStarsData mCardStarsData;
	/**
	 * True when constructed with card stars data; decides whether the end of the exp animation or
	 * the end of the stars fly triggers the level-up check.
	 */
	private boolean mStarsFlyMode;
	private LevelManager mLevelManager;

	public LevelInfoDialogPresenterImpl(CardStarsData cardStarsData) {
		mStarsFlyMode = cardStarsData != null;
		mCardStarsData = cardStarsData;
		mLevelManager = LevelManager.getInstance();
	}

	@Override
	public void checkCurrentLevel(float despositedMoney) {
		// Counts as max level only once no level-up is pending, so reaching the top level with a
		// level-up still pending is not yet treated as max.
		final boolean isMaxLevel = mLevelManager.getLevel() >= mLevelManager.getMaxLevel() && !mLevelManager.isNeedLevelUp();
		final List<LevelProgress> levelProgressSteps = mLevelManager.getLevelProgressForAddedExp(despositedMoney, false);
		final List<LevelProgress> progressList = mCardStarsData != null ? addProgresses(levelProgressSteps, mCardStarsData.getStarsCount()) : levelProgressSteps;
		mView.initLevelInfoData(progressList, isMaxLevel);
	}

	/**
	 * Pads the first level's progress with evenly spaced intermediate steps so the list ends up
	 * with neededCount entries. Example: two steps at exp 10 and 40 on the same level with
	 * neededCount 4 give 2 extra steps, expStep (40 - 10) / 3 = 10, inserted values 20 and 30,
	 * result 10, 20, 30, 40.
	 */
	private List<LevelProgress> addProgresses(List<LevelProgress> progresses, int neededCount) {
		// Fewer than two steps leave nothing to interpolate between.
		if (progresses.size() < 2) {
			return progresses;
		}
		LevelProgress firstProgress = progresses.get(0);
		LevelProgress secondProgress = progresses.get(1);
		//if it's simple exp increase or needs less exp steps then we return that list
		if (firstProgress.getLevel() != secondProgress.getLevel() || neededCount <= progresses.size()) {
			return progresses;
		}

		int neddedStepsCount = neededCount - progresses.size();
		float expStep = (secondProgress.getCurrentLevelExp() - firstProgress.getCurrentLevelExp()) / (neddedStepsCount + 1);
		List<LevelProgress> difProgresses = new ArrayList<>();
		for (int i = 0; i < neddedStepsCount; i++) {
			float currentProgress = (i + 1) * expStep + firstProgress.getCurrentLevelExp();
			// Intermediate steps keep the first step's level and exp-for-next-level; only the
			// current exp changes.
			difProgresses.add(new LevelProgress(firstProgress.getLevel(), currentProgress, firstProgress.getExpForNextLevel()));
		}
		ArrayList<LevelProgress> levelUpProgresses = new ArrayList<>();
		levelUpProgresses.add(firstProgress);
		levelUpProgresses.addAll(difProgresses);
		levelUpProgresses.add(secondProgress);
		// Steps after the second keep their order at the end.
		levelUpProgresses.addAll(progresses.subList(2, progresses.size()));
		return levelUpProgresses;

	}

	@Override
	public void checkLevelUp(boolean withAnimation) {
		if (mView == null) {
			return;
		}
		// A pending level-up shows the level-up card; otherwise the dialog closes after a delay.
		if (mLevelManager.isNeedLevelUp()) {
			mView.showLevelUpCard(withAnimation);
		} else {
			mView.closeWithDelay();
		}
	}

	@Override
	public void expAnimationEnded() {
		if(!mStarsFlyMode){
			checkLevelUp(true);
		}
	}

	@Override
	public void showAnimationEnded() {
		if (mView != null) {
			mView.startStarsFly();
		}
	}

	@Override
	public void onStarFlyEnded(int finishedFlyCount, int needFlyCount) {
		if (mView == null) {
			return;
		}
		mView.shineProgressbar();
		// Every finished star shines the progress bar, but only the first (count zero) starts the
		// exp animation.
		if (finishedFlyCount == 0) {
			mView.startExpAnimation();
		}
	}

	@Override
	public void onStarsFlyAnimationEnded() {
		checkLevelUp(true);
	}

}
