/*
 * Hook given a MusicManager2 to start ambient music; by default it does nothing.
 */
package audio;

import org.jetbrains.annotations.NotNull;

public interface AmbientMusicListener {
    default void playAmbientMusic(@NotNull MusicManager2 musicManager) {}
}
