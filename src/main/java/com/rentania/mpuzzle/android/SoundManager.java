/*
 * Lazily created singleton that forwards play requests to a provider registered through init;
 * getInstance throws until init has received a non-null provider.
 */
package com.rentania.mpuzzle.android;

public class SoundManager {

    public enum SoundType {
        click,
        rotate,
        connect
    }

    private static SoundManager instance;
    private SoundManager(){}

    public static SoundManager getInstance(){
        if (instance == null) {
            if (soundProvider == null) {
                throw new RuntimeException("call init(SoundProvider) before usage");
            }
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Can be called again to swap providers, and because play reads the static field, the existing
     * instance uses the newest provider.
     */
    public static void init(SoundProvider provider){
        soundProvider = provider;
    }

    private static SoundProvider soundProvider;

    public void play(SoundType soundType){
        soundProvider.play(soundType);
    }

    public interface SoundProvider {
        void play(SoundType soundType);
    }
}
