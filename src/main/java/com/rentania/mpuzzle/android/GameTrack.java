/*
 * Measures play time in whole seconds and adds it to the LevelManager's played total whenever a
 * running spell ends by pause or finish. A small state machine lets pause and finish act only
 * while running, and resume only while paused, so each interval is counted once.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.user.level.LevelManager;

public class GameTrack {

    private LevelManager mLevelManager;
    private long mStartTime;
    private State mState;
    private enum State{NONE, RUNNING, PAUSED, FINISH}

    public GameTrack(){
        mLevelManager = LevelManager.getInstance();
        mState = State.NONE;
    }

    /**
     * This sets RUNNING from any state and restarts the clock.
     */
    public void start(){
        mState = State.RUNNING;
        startTrack();
    }

    public void pause(){
        if (mState != State.RUNNING) return;

        mState = State.PAUSED;
        stopTrack();
    }

    public void resume(){
        if (mState != State.PAUSED) return;

        mState = State.RUNNING;
        startTrack();
    }

    public void finish(){
        if (mState != State.RUNNING) return;

        mState = State.FINISH;
        stopTrack();
    }

    private synchronized void startTrack(){
        mStartTime = System.currentTimeMillis();
    }


    private synchronized  void stopTrack(){
        long endTime = System.currentTimeMillis();
        int sec = (int)((endTime - mStartTime)/1000);
        if (sec < 0)
            return;

        mLevelManager.addPlayedSec(sec);
    }
}
