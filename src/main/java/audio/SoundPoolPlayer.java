/*
 * Plays short sounds through one SoundPool, loading each resource once and reusing its sample id.
 * Since loading is asynchronous, each request is queued as an ActiveSound until the load-complete
 * callback plays or drops every entry for that sample. Later requests for a sample still loading
 * join the queue; requests for a loaded sample play at once. File sounds use the same queue but
 * are unloaded when their load completes.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SoundPoolPlayer implements SoundPlayer {
    /**
     * Maps a resource id to the SoundPool sample id returned by load.
     */
    private ConcurrentHashMap<Integer, Integer> soundIds = new ConcurrentHashMap<>();
    private SoundPool soundPool;
    private Context context;
    /**
     * Requests waiting for their sample to load; guarded by synchronizing on the list itself.
     */
    private final List<ActiveSound> activeSounds = new ArrayList<ActiveSound>();
    /**
     * Sample ids loaded from files, unloaded once their load completes.
     */
    private final Set<Integer> fileSampleIds = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    /**
     * While set, playSoundNow starts nothing, so queued sounds whose load finishes during a pause
     * are dropped, not deferred.
     */
    private boolean paused;

    SoundPoolPlayer(@NonNull Context context) {
        this.context = context;
        // Up to 15 simultaneous streams on the music stream; the last argument is the sample-rate
        // converter quality.
        soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> onSoundLoadComplete(soundPool, sampleId, status));
    }

    private void registerLoadedSound(int activeSoundId, boolean looped, SoundPlayListener soundPlayListener, Integer defaultSoundPoolId) {
        soundIds.put(activeSoundId, defaultSoundPoolId);
        synchronized (activeSounds) {
            activeSounds.add(new ActiveSound(defaultSoundPoolId, looped, soundPlayListener));
        }
    }

    /**
     * Callers must hold the activeSounds lock, as playSound does.
     */
    private boolean hasQueuedSound(int soundId) {
        for (ActiveSound activeSound : activeSounds) {
            if (activeSound.getSoundId() == soundId) return true;
        }
        return false;
    }

    private void removeSoundsById(int soundId) {
        synchronized (activeSounds) {
            for (Iterator<ActiveSound> it = activeSounds.iterator(); it.hasNext(); ) {
                if (it.next().getSoundId() == soundId) {
                    it.remove();
                }
            }
        }
    }

    public void pauseAllSounds() {
        paused = true;
        soundPool.autoPause();
    }

    public void pauseSound(int sound_id) {
        soundPool.pause(sound_id);
    }

    public void playSound(int soundRes, boolean looped, SoundPlayListener listener) {
        if (context == null) return;

        Integer soundId = soundIds.get(soundRes);
        if (soundId != null) {
            synchronized (activeSounds) {
                // A queued entry means the sample is still loading, so this request waits with it
                // instead of playing a sample that is not ready.
                if (hasQueuedSound(soundId)) {
                    activeSounds.add(new ActiveSound(soundId, looped, listener));
                    return;
                }
            }
            playSoundNow(soundId, looped, listener);
        } else {
            Integer activeSoundPoolId = soundPool.load(context, soundRes, 1);
            registerLoadedSound(soundRes, looped, listener, activeSoundPoolId);
        }
    }

    private void onSoundLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) { // sample Loaded successfully
            playQueuedSoundById(sampleId);
        } else
            discardSound(sampleId);
        // Runs after the queued sounds were started, so a file sample is unloaded only after its
        // play call.
        if (fileSampleIds.remove(sampleId))
            soundPool.unload(sampleId);
    }

    private void discardSound(int soundId) {
        removeSoundsById(soundId);
    }

    private void playQueuedSoundById(int soundId) {
        playQueuedSounds(soundId);
    }

    public void resumeAllSounds() {
        paused = false;
        soundPool.autoResume();
    }

    public void resumeSound(int sound_id) {
        soundPool.resume(sound_id);
    }

    public void stopSound(int sound_id) {
        soundPool.stop(sound_id);
    }

    private void playSoundNow(int soundId, boolean looped, SoundPlayListener listener) {
        if (paused) return;

        // SoundPool treats -1 as loop forever and 0 as play once; the listener receives the stream
        // id that pause, resume and stop take.
        int loopCount = looped ? -1 : 0;
        int id = soundPool.play(soundId, 1, 1, 0, loopCount, 1);
        if (listener != null)
            listener.onPlay(id);
    }

    private void playQueuedSounds(int soundId) {
        synchronized (activeSounds) {
            for (Iterator<ActiveSound> it = activeSounds.iterator(); it.hasNext(); ) {
                ActiveSound activeSound = it.next();
                if (activeSound.getSoundId() == soundId) {
                    playSoundNow(activeSound.getSoundId(), activeSound.isLoop(), activeSound.getSoundPlayListener());
                    it.remove();
                }
            }
        }
    }

    @Override
    public void playSound(File file) {
        if (file == null || paused) return;

        int soundId = soundPool.load(file.getPath(), 1);
        fileSampleIds.add(soundId);
        // The random key only feeds registerLoadedSound; removing it at once leaves the queued
        // entry as the only record, so file samples never enter the reuse map.
        int key = new Random(System.currentTimeMillis()).nextInt();
        registerLoadedSound(key, false, null, soundId);
        soundIds.remove(key, soundId);
    }
}
