/*
 * Plays sounds from a resource or file; they can be paused or resumed singly or all at once, and
 * stopped by id.
 */
package audio;

import java.io.File;

public interface SoundPlayer {
    void pauseAllSounds();

    void pauseSound(int sound_id);

    void playSound(int soundRes, boolean looped, SoundPlayListener listener);

    void resumeAllSounds();

    void resumeSound(int sound_id);

    void stopSound(int sound_id);

    void playSound(File file);
}
