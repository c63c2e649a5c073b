/*
 * Routes each sound type to the matching MusicManager singleton call; click, rotate and connect
 * are handled and any other type plays nothing.
 */
package audio;

import com.rentania.mpuzzle.android.SoundManager;

public class SoundEffectPlayer implements SoundManager.SoundProvider {

    @Override
    public void play(SoundManager.SoundType type) {
        switch (type) {
            case click:
                MusicManager.getInstance().playClick();
                break;
            case rotate:
                MusicManager.getInstance().playRotate();
                break;
            case connect:
                MusicManager.getInstance().playConnect();
                break;
        }
    }
}
