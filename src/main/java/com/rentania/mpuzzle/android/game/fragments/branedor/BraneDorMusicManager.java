/*
 * Plays the sound cues for a timed offer popup and owns one looping timer sound whose id is kept
 * in loopSoundId. The constructor registers a lifecycle observer that pauses the loop on stop,
 * resumes it on start and stops it on destroy. A value of zero means no loop is held, and
 * releaseLoopSound stops a running loop and resets the id to zero, so releasing twice is harmless.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rentania.mpuzzle.android.audio.AudioManager;
import com.rentania.mpuzzle.gp.R;

public class BraneDorMusicManager {

    /**
     * Set through the playLoopedSound callback rather than a return value; every use checks for a
     * value above zero.
     */
    private int loopSoundId;

    public BraneDorMusicManager(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void onDestroy() {
                releaseLoopSound();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onStart() {
                // The guard makes start and stop do nothing before the loop id arrives or after
                // the loop has been released.
                if (loopSoundId > 0) {
                    AudioManager.getInstance().getSoundPlayer().resume(loopSoundId);
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onStop() {
                if (loopSoundId > 0) {
                    AudioManager.getInstance().getSoundPlayer().pause(loopSoundId);
                }
            }
        });
    }

    private void releaseLoopSound() {
        if (loopSoundId > 0) {
            AudioManager.getInstance().getSoundPlayer().stop(loopSoundId);
            loopSoundId = 0;
        }
    }

    public void playPopupSound() {
        AudioManager.getInstance().playSound(R.raw.conversion_offer_popup);
    }

    public void startTimerLoop() {
        AudioManager.getInstance().playLoopedSound(R.raw.conversion_offer_timer_loop, true,
                (loopSoundId) -> this.loopSoundId = loopSoundId);
    }

    /**
     * With a timer, the loop keeps running under the second-step cue; without one, the loop is
     * stopped before that cue plays.
     */
    public void playSecondStep(boolean withTimer) {
        if (withTimer) {
            AudioManager.getInstance().playSound(R.raw.conversion_offer_second_step_timer);
        } else {
            releaseLoopSound();
            AudioManager.getInstance().playSound(R.raw.conversion_offer_second_step);
        }
    }

    public void playPopupAndRelease() {
        playPopupSound();
        releaseLoopSound();
    }

    /**
     * Only plays the click sound; the timer loop keeps running until it is released or the owner
     * is destroyed.
     */
    public void stopSounds() {
        AudioManager.getInstance().playClickSound();
    }
}
