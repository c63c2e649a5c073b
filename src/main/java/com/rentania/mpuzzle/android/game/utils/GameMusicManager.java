package com.rentania.mpuzzle.android.game.utils;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.gamelibrary.R;
import com.crashlytics.android.Crashlytics;

public class GameMusicManager {

    /**
     * Проигрывает звук взятия детали (берем рандомный один)
     */
    public static void playPick() {
        playRandomSoundAndCatchException("playPick",
                R.raw.pieces_pick);
    }

    /**
     *
     * Проигрывает звук установки детали (берем рандомный один)
     */
    public static void playDrop() {
        playRandomSoundAndCatchException("playPut",
                R.raw.pieces_put);
    }

    /**
     * Проигрывает звук вращения детали (берем рандомный один)
     */
    public static void playRotate() {
        playRandomSoundAndCatchException("playRotate",
                R.raw.pieces_rotate);
    }

    /**
     * Проигрывае звук связи детали с другой деталью (берем рандомный один)
     */
    public static void playConnect() {
        playRandomSoundAndCatchException("playConnect",
                R.raw.pieces_connect_1,
                R.raw.pieces_connect_2,
                R.raw.pieces_connect_3);
    }

    /**
     * Проигрывает звук Соответствующий собранию пазла
     */
    public static void playConnectLast() {
        // Calls MusicManager directly, so unlike the random-sound methods any exception reaches
        // the caller.
        MusicManager.playSound(R.raw.pieces_connect_last);
    }

    /**
     * Проигрывает звук Соответствующий собранию пазла - 1 деталь
     */
    public static void playConnectPreLast() {
        MusicManager.playSound(R.raw.pieces_connect_pre_last);
    }

    /**
     * Проигрывает звук Соответствующий собранию пазла - 2 детали
     */
    public static void playConnectPrePreLast() {
        MusicManager.playSound(R.raw.pieces_connect_pre_pre_last);
    }

    /**
     * Catches Throwable, Errors included, and only logs it, so a failing sound never stops the
     * game.
     */
    private static void playRandomSoundAndCatchException(String soundName, int... ids) {
        try {
            playRandomSound(ids);
        } catch (Throwable e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * An empty argument list plays nothing. The random bound is inclusive, hence length - 1; with
     * three ids the index is 0, 1 or 2.
     */
    public static void playRandomSound(int... resourcesIds) {
        if (resourcesIds.length > 0) {
            int randomSoundId  = MathUtils.random(0, resourcesIds.length - 1);
            MusicManager.playSound(resourcesIds[randomSoundId]);
        }
    }
}
