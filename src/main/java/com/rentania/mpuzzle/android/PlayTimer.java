/*
 * Measures play time through a small state machine of start, pause, resume and finish. Elapsed
 * milliseconds accumulate to give the assembly time. On each pause or finish, the timer also
 * credits whole played seconds to the level manager and reports total played hours to the
 * achievement manager.
 */
package com.rentania.mpuzzle.android;

import achievement.AchievementActiveHoursEvent;

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.levels.LevelManager;

import java.util.concurrent.TimeUnit;

public class PlayTimer {
	private static enum TimerState {
		NONE,
		RUNNING,
		PAUSED,
		FINISH,
	}

    private long elapsedMillis = 0;
	private long startTimeMillis;
	private TimerState state;

	private LevelManager level;
	private AchievementManager achievementsManager;

	public PlayTimer(LevelManager level, AchievementManager achievementsManager) {
		this.level = level;
		this.achievementsManager = achievementsManager;
		
		state = TimerState.NONE;
	}

	/**
	 * Resets the segment start from any state without clearing elapsedMillis, so calling it while
	 * running discards the current segment.
	 */
	public void start() {
		state = TimerState.RUNNING;
		resetStartTime();
	}

	public void pause() {
		if (state != TimerState.RUNNING)
			return;

		state = TimerState.PAUSED;
		updatePlayedTime();
	}

	public void resume() {
		if (state != TimerState.PAUSED)
			return;

		state = TimerState.RUNNING;
		resetStartTime();
	}

	public void finish() {
		if (state != TimerState.RUNNING)
			return;

		state = TimerState.FINISH;
		updatePlayedTime();
	}

	private synchronized void resetStartTime() {
		startTimeMillis = System.currentTimeMillis();
	}

	/**
	 * Called only on the RUNNING to PAUSED and RUNNING to FINISH transitions, so each running
	 * segment is counted once.
	 */
	private synchronized void updatePlayedTime() {
		final long playedMillis = System.currentTimeMillis() - startTimeMillis;
		elapsedMillis += playedMillis;
		
		// Truncation means a 1999 ms segment adds 1999 ms to elapsedMillis but credits only 1
		// second to the level, and a segment under 1000 ms credits nothing.
		long playedSeconds = TimeUnit.MILLISECONDS.toSeconds(playedMillis);
		
		if(playedSeconds > 0){
		    level.addPlayedSeconds((int)playedSeconds);
		    // Holds whole hours despite its name; for example, 7200 played seconds gives 2.
		    final long totalSeconds = TimeUnit.SECONDS.toHours(level.getPlayedSeconds());
            achievementsManager.registerEvent(new AchievementActiveHoursEvent(totalSeconds));
		}
	}
	
	public void addAssemblyTime(long seconds) {
		this.elapsedMillis += TimeUnit.SECONDS.toMillis(seconds);
	}


	/**
	 * Adds the running segment without changing state and truncates to seconds; for example, 4500
	 * ms stored plus 700 running gives 5.
	 */
	public long getAssemblyTime() {
		long totalMillis = elapsedMillis;
		
		if(state == TimerState.RUNNING)
			totalMillis += System.currentTimeMillis() - startTimeMillis;

		return TimeUnit.MILLISECONDS.toSeconds(totalMillis);
	}
}
