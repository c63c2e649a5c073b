/*
 * Contract for playing, pausing and releasing MediaPlayer instances identified by an int id.
 */
package com.rentania.utils;

import android.content.Context;
import android.media.MediaPlayer;

public interface ISoundManager {
	MediaPlayer play(int id, boolean loop);
	MediaPlayer play(int id);
	void pause(int id);
	void releaseAll();
	void release(int id);
	Context getContext();
}
