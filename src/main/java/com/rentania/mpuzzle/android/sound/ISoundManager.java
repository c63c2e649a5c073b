/*
 * Contract for playback addressed by raw resource id: each call names its track by that id, and
 * setVolume applies one value to both channels.
 */
package com.rentania.mpuzzle.android.sound;

import android.content.Context;
import android.media.MediaPlayer;

public interface ISoundManager {

	MediaPlayer play(int resId, boolean repeat, float startVolume);
	MediaPlayer play(int resId, boolean repeat);
	MediaPlayer play(int resId);
	void release(int resId);
	void pause(int resId);
	Context getContext();
	void releaseAll();
	void setVolume(int mLastMusicId, float volume);
}
