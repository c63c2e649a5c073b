/*
 * Static facade for background music and short sound effects, with state shared across calls
 * through static fields. initMusicManager binds a media player manager to a context, reads the app
 * settings, starts a looper thread and initializes the sound-effect manager. Music requests funnel
 * into startMusic(int, boolean), which swaps tracks and records the last resource id so that
 * startMusic() can resume it. Sound effects are posted to the looper thread so they play off the
 * caller's thread.
 */
package com.rentania.mpuzzle.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.utils.Christmas;
import com.rentania.utils.ChristmasResources;
import com.rentania.utils.ISoundManager;
import com.rentania.utils.MediaPlayerManager;
import com.rentania.utils.ResUtils;

public class MusicManager

{
	private static final int[] GAME_MUSIC_ARRAY =
	{
	    R.raw.music_game_bg_1, R.raw.music_game_bg_2, R.raw.music_game_bg_3, R.raw.music_game_bg_4
	};

	private static int mLastGameMusicIndex;
	/**
	 * Last requested music resource id; -1 means none, so startMusic() falls back to the menu
	 * track.
	 */
	private static int mLastMusicId = -1;
	private static MusicThread mMusicThread;

	private static ISoundManager musicManager;
	private static AppSettings mSettings;

	public static synchronized void initMusicManager(Context context)

	{

		if (musicManager != null)

		{
			// Re-init with the same context keeps the current manager and thread; a different
			// context releases every player first.
			if (musicManager.getContext() == context)

			{
				return;
			}

			musicManager.releaseAll();

		}

		musicManager = new MediaPlayerManager(context);

		mSettings = AppSettings.getInstance();

		// A fresh looper thread is started on every real re-init, and the old one's looper quits.
		if (mMusicThread != null && mMusicThread.mHandler != null)
			mMusicThread.mHandler.getLooper().quit();
		mMusicThread = new MusicThread();
		mMusicThread.start();

		com.rentania.mpuzzle.android.sound.SoundManager.initSoundManager(context);
	}
	
	public static synchronized void playCustomMusic(int resName)

	{
		startMusic(resName, false);

	}

	public static synchronized void playMenuMusic()

	{
		final int res = getMenuMusic();
		startMusic(res, true);

	}

	public synchronized static void playGameMusic(boolean isReleased)

	{
		final int res = getGameMusic(isReleased);
		startMusic(res, true);

	}

	private static int getMenuMusic()

	{
		int res = R.raw.music_main_menu;
		if (Christmas.isEnabled())

		{
			res = ChristmasResources.getChristmasMusicResource(res);
		}

		return res;
	}

	private static int getGameMusic(boolean forward)

	{
		// The holiday branch ignores forward and leaves mLastGameMusicIndex untouched.
		int res = R.raw.music_game_bg_1;
		if (Christmas.isEnabled())

		{
			res = ChristmasResources.getChristmasMusicResource(res);

		} else

		{

			if (forward)

			{
				mLastGameMusicIndex++;

				// Wraps the rotation: with four tracks, index 3 becomes 4 and resets to 0.
				mLastGameMusicIndex = (mLastGameMusicIndex >= GAME_MUSIC_ARRAY.length) ? 0 : mLastGameMusicIndex;
			}

			res = GAME_MUSIC_ARRAY[mLastGameMusicIndex];

		}

		return res;

	}

	public synchronized static MediaPlayer startMusic()

	{
		if (mLastMusicId < 0)

		{
			mLastMusicId = getMenuMusic();
		}

		return startMusic(mLastMusicId, true);

	}

	public synchronized static MediaPlayer startMusic(int res, boolean looping)

	{

		checkMusicManager();

		// The previous track is released only when switching to a different id; a repeat of the
		// same id goes straight to play.
		if ((mLastMusicId > 0) && (mLastMusicId != res))

			musicManager.release(mLastMusicId);

		if (res < 0)
		{
			return null;
		}

		// With music disabled no player is created, but the id is still recorded, so
		// setEnabledMusic(true) later resumes this track.
		MediaPlayer player = isEnabledMusic() ? musicManager.play(res, looping) : null;

		mLastMusicId = res;

		return player;

	}

	public synchronized static void stopMusic()

	{
		releaseMusic();

		mLastMusicId = -1;

	}

	public synchronized static void releaseMusic()

	{
		// Unlike stopMusic, the id is kept here, so startMusic() can restart the same track.
		musicManager.release(mLastMusicId);

	}

	public synchronized static void pauseMusic()
	{
		musicManager.pause(mLastMusicId);

	}

	private static void checkMusicManager()

	{

		// Lazy init with the app context lets music start before any explicit initMusicManager
		// call.
		if (musicManager == null)

			initMusicManager(ResUtils.getInstance().getAppContext());

	}

	public static void setSoundEnabled(boolean soundEnabled)

	{
		if(mSettings != null)
		{
			// Settings offer only an invert, so it is called only when the stored value differs.
			if (mSettings.isSoundEnabled() != soundEnabled) mSettings.invertSoundEnabled();
		}

	}

	public static void playSound(final int res)

	{

		if (isEnabledSound())

		{
			// isEnabledSound needs mSettings, which initMusicManager sets alongside mMusicThread,
			// so the thread exists when this runs.
			mMusicThread.post(() -> com.rentania.mpuzzle.android.sound.SoundManager.playSound(res));
		}

	}

	/**
	 * Play default click sound
	 */
	public static void playClick()

	{
		playSound(R.raw.default_btn_open);
	}

	/**
	 * Play default click sound
	 */
	public static void playClickClose()

	{
		playSound(R.raw.default_btn_open);
	}

	public static void setEnabledMusic(boolean enableMusic)

	{
		if (enableMusic)

			startMusic();

		else

			releaseMusic();

	}

	public static boolean isEnabledSound()

	{
		return mSettings != null && mSettings.isSoundEnabled();
	}

	public static boolean isEnabledMusic()

	{
		return mSettings != null && mSettings.isMusicEnabled();
	}
	
   private static class MusicThread extends Thread

   {
      /**
       * Volatile because post reads it outside the lock and initMusicManager reads it from another
       * thread.
       */
      private volatile Handler mHandler;


      @Override
      public void run()

      {
    	  Looper.prepare();
          synchronized (this)
          {
              // Created after Looper.prepare, so the handler is bound to this thread's looper;
              // notifyAll wakes post callers waiting for it.
              mHandler = new Handler();
              notifyAll();
          }
          Looper.loop();

      }


      public void post(Runnable runnable)

      {
    	  // run() creates the handler on the new thread, so a post right after start() waits for it.
    	  synchronized (this)
    	  {
    		  while (mHandler == null)
    		  {
    			  // On interrupt the flag is restored and the runnable is dropped without being
    			  // posted.
    			  try { wait(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
    		  }
    	  }
    	  mHandler.post(runnable);

      }
   }
}
