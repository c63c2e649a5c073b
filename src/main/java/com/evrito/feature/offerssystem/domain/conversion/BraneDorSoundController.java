/*
 * Plays a conversion offer's sounds through the shared MusicManager and controls one looping timer
 * sound. playTimerLoop starts the loop, and its id arrives through a callback. onStop and onStart
 * pause and resume the loop, and the step-open methods stop it. A soundId of 0 means no loop is
 * known, so pause, resume and stop do nothing until an id arrives.
 */
package com.evrito.feature.offerssystem.domain.conversion;

import audio.MusicManager;

import com.rentania.mpuzzle.android.RawResources;

public class BraneDorSoundController {

    /**
     * Id of the looping timer sound: 0 until playTimerLoop's callback sets it, and reset to 0 by
     * stopTimerLoop.
     */
    private int soundId;
    private boolean stopped;

    /**
     * If onStop ran before the id arrived, the loop is stopped at once, so it does not keep
     * playing while the screen is stopped.
     */
    private void setSoundId(int id) {
        soundId = id;
        if (stopped)
            stopTimerLoop();
    }

    public void onStart(){
        stopped = false;
        if (soundId > 0)
            MusicManager.getInstance().getSoundManager().resumeSound(soundId);
    }

    public void onStop() {
        stopped = true;
        if (soundId > 0)
            MusicManager.getInstance().getSoundManager().pauseSound(soundId);
    }

    public void playButtonClick() {
        MusicManager.getInstance().playClick();
    }

    public void playFirstStepOpen() {
        playShowPopup();
        stopTimerLoop();
    }

    /**
     * An expired timer plays its own cue and leaves stopTimerLoop uncalled; otherwise the loop is
     * stopped before the second-step sound plays.
     */
    public void playSecondStepOpen(boolean isTimerExpired) {
        if (isTimerExpired) {
            MusicManager.getInstance().playSound(RawResources.conversion_offer_second_step_timer);
        } else {
            stopTimerLoop();
            MusicManager.getInstance().playSound(RawResources.conversion_offer_second_step);
        }
    }

    public void playShowPopup() {
        MusicManager.getInstance().playSound(RawResources.conversion_offer_popup);
    }

    public void playTimerLoop() {
        MusicManager.getInstance().playSound(RawResources.conversion_offer_timer_loop, true, id -> setSoundId(id));
    }

    public void stopTimerLoop() {
        if (soundId > 0) {
            MusicManager.getInstance().getSoundManager().stopSound(soundId);
            soundId = 0;
        }
    }

}
