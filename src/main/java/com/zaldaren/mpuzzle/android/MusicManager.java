/*
 * Static audio front end for the whole process. One shared sound manager, bound to a context,
 * plays short sounds and one background track, gated by the stored settings and two in-memory
 * switches. initSoundManager must be called first, because the pause, release and start methods
 * use the manager without a null check. lastId remembers the current track so that it can be
 * resumed, released or replaced.
 */
package com.zaldaren.mpuzzle.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.utils.ISoundManager;
import com.zaldaren.utils.MediaPlayerManager;

import java.util.LinkedList;
import java.util.Queue;

public class MusicManager {
	
	private static final int MAX_SOUNDS = 1;
	private static ISoundManager soundManager = null;
	
	private static Settings mSettings = null;
	private static boolean mEnabled =  true;
	private static boolean mSoundEnabled = true;
	private static int lastId = -1;
    private static Queue<Integer> sSoundsQueue = new LinkedList<Integer>();
	
	
	private static Context mContext = null;
	
	/**
	 * Keeps the existing manager for the same context; for a different context it releases
	 * everything on the old manager, then replaces both it and the settings.
	 */
	public static synchronized void initSoundManager(final Context context){
		if (soundManager != null){
            if (soundManager.getContext() == context) {
                return;
            } else {
                soundManager.releaseAll();
            }
		}
		
		soundManager = new MediaPlayerManager(context);
		mSettings = new Settings(context);
		mContext = context;
	}
	
	public static boolean isEnabledMusic(){
		return mSettings != null && mSettings.isSettingsMusic();
	} 
	
	public static boolean isEnabledSound(){
        // A sound plays only when the stored setting and both switches, from setAllowSound and
        // setSoundEnabled, are all on.
        return mSettings != null && mSettings.isSettingsSound() && mEnabled && mSoundEnabled;
	}
	
	public static synchronized void pauseMusic(){
        soundManager.pause(lastId);
	}
	
	public static void playClick(){
        playSound(R.raw.button_press);
	}
	
	public static void playClickBig(){
        playSound(R.raw.button_press);
	}
	
	public static synchronized void playSound(int resourceId){
		try {
			if(isEnabledSound()){
                // Releasing the same resource first lets a repeated sound restart. The queue holds
                // at most two ids: with [A, B], playing C releases and drops A, which leaves [B,
                // C].
                soundManager.release(resourceId);
                
                if(sSoundsQueue.size() > MAX_SOUNDS) {
                    Integer id = sSoundsQueue.poll();
                    if(id != null){
                        soundManager.release(id.intValue());
                    }
                }
                 
                soundManager.play(resourceId);
                sSoundsQueue.add(resourceId);
            }
		} catch (Exception e) {
			Log.e("Sound crash", e.toString());
		}
	}
	
	public static synchronized void releaseMusic(){
        soundManager.release(lastId);
	}
	
	public static void setAllowSound(boolean enabled){
		MusicManager.mEnabled = enabled;
	} 
	
	public static void setEnabledMusic(boolean enabled){
        if(enabled){
            startMusic();
        } else {
            releaseMusic();
        }
	}
	
	public static void setSoundEnabled(boolean enabled){
		MusicManager.mSoundEnabled = enabled;
		if(mSettings != null){
			mSettings.setSettingsSound(enabled);
		}
	}
	
	public static synchronized MediaPlayer startMusic(){
		return startMusic(lastId);
	}
	
	public static synchronized MediaPlayer startMusic(int resourceId){
		MediaPlayer result = null;
        // The previous track is released only when a different, positive id replaces it.
        if (lastId > 0 && lastId != resourceId) {
			soundManager.release(lastId);
		}
		
		if(resourceId >= 0){
            if (isEnabledMusic()) {
                result = soundManager.play(resourceId, true);
			}
			// Recorded even while music is disabled, so a later startMusic() can play it once
			// music is enabled.
			lastId = resourceId;
		}
		return result;
	}
	
	public static synchronized void stopMusic(){
        releaseMusic();
		// With -1, startMusic() does nothing until a new track is started.
		lastId = -1;
	}

}
