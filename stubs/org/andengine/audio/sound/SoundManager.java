// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.audio.sound;

/** Holds no sounds: nothing is played. */
public class SoundManager {
    public void releaseAll() {
    }
}
