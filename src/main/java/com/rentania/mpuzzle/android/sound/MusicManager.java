/*
 * Static front for the app's audio: background music goes through one ISoundManager keyed by
 * resource id, and short effects go through SoundManager on a dedicated handler thread.
 * mLastMusicId records the current track and is read and rewritten by the public methods and by
 * the fade task, which runs on a daemon Timer and shares the class lock. startMusic switches
 * tracks at once, while startMusicSmoothly schedules a StartMusicTask that fades the old track out
 * and the new one in. The music and sound toggles are read from AppSettings when a sound is
 * played.
 */
package com.rentania.mpuzzle.android.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.Christmas;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.FlavourSpecificResourceIds;
import com.rentania.utils.ResUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MusicManager
{
	/**
	 * One daemon timer serves every fade; FADE_TIME / FADE_INTERVAL = 1500 / 250 gives 6 steps per
	 * fade.
	 */
	private static Timer	fadeTimer			= new Timer(true);
	private static final int		FADE_INTERVAL		= 250;
	private static final int		FADE_TIME			= 1500;

	private static ISoundManager musicManager;
	private static Handler mMusicHandler;
	private static StartMusicTask startMusicTask;

	/**
	 * -1 means no track; startMusic() falls back to menu music while the value is negative.
	 */
	private static int mLastMusicId = -1;
	/**
	 * Volume of the fading track, moved step by step by StartMusicTask.
	 */
	private static float mLastMusicVolume = 1f;
	/**
	 * Index into GAME_MUSIC_ARRAY, kept between calls so the non-advancing path replays the last
	 * pick.
	 */
	private static int mLastGameMusicIndex = 0;

	private static final String MUSIC_THREAD_NAME = "MusicThread";

	/**
	 * Returns early for the same context. Otherwise it frees every player of the old manager,
	 * quits the old handler's looper and starts a fresh HandlerThread for effects.
	 */
	public static synchronized void initMusicManager(Context context)
	{
		if (MusicManager.musicManager != null)
		{
			if (MusicManager.musicManager.getContext() == context)
				return;

			MusicManager.musicManager.releaseAll();
		}

		MusicManager.musicManager = new MediaPlayerManager(context);

		if (mMusicHandler != null)
			mMusicHandler.getLooper().quit();

		HandlerThread thread = new HandlerThread(MUSIC_THREAD_NAME);
		thread.start();

		mMusicHandler = new Handler(thread.getLooper());

		SoundManager.initSoundManager(context);
	}

	public static synchronized void playMenuMusic() {
		// release=true: the outgoing track is released once it has faded out.
		MusicManager.startMusicSmoothly(getMenuMusic(), true, true);
	}

    public static synchronized void playCustomMusic(int resId) {
		MusicManager.startMusic(resId, false);
	}

	public static synchronized void playShopMusic() {
		// release=false: the outgoing track is only paused, so its player and position are kept.
		MusicManager.startMusicSmoothly(getShopMusic(), true, false);
	}

	public static synchronized void playGameMusic(boolean random) {
		MusicManager.startMusic(getGameMusic(random), true);
	}

	/**
	 * When Christmas.isEnabled() the first background track is chosen. With random set, the index
	 * steps forward and wraps: with three entries, index 2 becomes 3 and resets to 0. Otherwise
	 * the last index is reused.
	 */
	private static int getGameMusic(boolean random) {
		int res = 0;
		if (Christmas.isEnabled()) {
			res = R.raw.music_game_bg_1;
		} else if (random) {
			mLastGameMusicIndex++;
			mLastGameMusicIndex = mLastGameMusicIndex >= FlavourSpecificResourceIds.GAME_MUSIC_ARRAY.length ? 0 : mLastGameMusicIndex;
			res = FlavourSpecificResourceIds.GAME_MUSIC_ARRAY[mLastGameMusicIndex];
		} else {
			res = FlavourSpecificResourceIds.GAME_MUSIC_ARRAY[mLastGameMusicIndex];
		}
		return res;
	}

	/**
	 * Resumes the recorded track, defaulting to menu music when none is recorded; repeat is always
	 * on.
	 */
	public static synchronized MediaPlayer startMusic()
	{
		if (mLastMusicId < 0) {
			mLastMusicId = getMenuMusic();
		}
		return startMusic(mLastMusicId, true);
	}
	
	/**
	 * Pending fades are cancelled first, which can update mLastMusicId through
	 * StartMusicTask.cancel. The old track is released only when it differs, so asking again for
	 * the playing track keeps it. A negative id returns null after that release and leaves the
	 * record unchanged. Otherwise the id is recorded even when music is disabled, so startMusic()
	 * can restart it later.
	 */
	public static synchronized MediaPlayer startMusic(int resId, boolean repeat)
	{
		cancelTimerTasks();

		checkMusicManager();
			
		if (mLastMusicId > 0 && mLastMusicId != resId)
		{
			musicManager.release(mLastMusicId);
		}

		if(resId < 0)
			return null;

		MediaPlayer mp = isEnabledMusic() ? musicManager.play(resId, repeat) : null;

		mLastMusicId = resId;
		return mp;
	}
	
	public static synchronized void startMusicSmoothly(int resId, boolean repeat, boolean release)
	{
		// Asking for the recorded track does nothing, so repeated calls don't restart a fade.
		if(isCurrentTrack(resId)) return;

		cancelTimerTasks();
		
		checkMusicManager();
		
		startMusicTask = new StartMusicTask(resId, repeat, release);
		// Runs once at once and then every 250 ms until the task cancels itself.
		fadeTimer.schedule(startMusicTask, 0, FADE_INTERVAL);
	}
	
	private static boolean isCurrentTrack(int trackId)
	{
		return mLastMusicId == trackId;
	}

	/**
	 * Releases the current player and clears the record, so startMusic() falls back to menu music.
	 */
	public static synchronized void stopMusic()
	{
		releaseMusic();
		mLastMusicId = -1;
	}
	
	/**
	 * Keeps mLastMusicId, so setEnabledMusic(true) can start the same track again.
	 */
	public static synchronized void releaseMusic()
	{
		musicManager.release(mLastMusicId);
	}

	public static synchronized void pauseMusic()
	{
		// Cancelling a fade can rewrite mLastMusicId (see StartMusicTask.cancel), so the id is
		// saved first, and the newly recorded track is paused too when it changed.
		int musicId = mLastMusicId;

		musicManager.pause(mLastMusicId);
		cancelTimerTasks();
		if (musicId != mLastMusicId) //if lastMusicId was changed
		{
			musicManager.pause(mLastMusicId);
		}
	}

	private static void checkMusicManager()
	{
		// Lazy setup with the application context from ResUtils.
		if (musicManager == null)
			initMusicManager(ResUtils.getInstance().getAppContext());
	}

	/**
	 * Requests made while sound is disabled are dropped before posting; loading and playing run on
	 * the music thread.
	 */
	public static void playSound(final int resId)
	{
		checkMusicManager();

		if (!isEnabledSound())
			return;

		mMusicHandler.post(() -> SoundManager.playSound(resId));
	}
	
	public static void playClick()
	{
		playSound(R.raw.default_btn_open);
	}
	
	/**
	 * Uses the same resource as playClick.
	 */
	public static void playClickClose()
	{
		playSound(R.raw.default_btn_open);
	}

	/**
	 * Disabling releases the player but keeps the recorded id for turning music back on.
	 */
	public static void setEnabledMusic(boolean enable)
	{
		if(enable)
			startMusic();
		else
			releaseMusic();
	}

	public static void playPick()
	{
		playRandomSoundAndCatchException("playPick", R.raw.pieces_pick);
	}
	
	public static void playDrop()
	{
		playRandomSoundAndCatchException("playPut", R.raw.pieces_put);
	}
	
	public static void playRotate()
	{
		playRandomSoundAndCatchException("playRotate", R.raw.pieces_rotate);
	}

	public static void playConnect()
	{
		playRandomSoundAndCatchException("playConnect", R.raw.pieces_connect_1, R.raw.pieces_connect_2, R.raw.pieces_connect_3);
	}

	public static void playConnectLast()
	{
		playSound(R.raw.pieces_connect_last);
	}

	public static void playConnectPreLast()
	{
		playSound(R.raw.pieces_connect_pre_last);
	}

	public static void playConnectPrePreLast()
	{
		playSound(R.raw.pieces_connect_pre_pre_last);
	}
	
	/**
	 * Any Throwable from picking or posting a sound is logged and swallowed, so the caller carries
	 * on.
	 */
	private static void playRandomSoundAndCatchException(String tag, int ... resIds)
	{
		try
		{
			playRandomSound(resIds);
		}
		catch (Throwable e)
		{
			FabricUtils.logException(e);
		}		
	}
	
	/**
	 * An empty argument list plays nothing; otherwise one id is picked with an index from
	 * MathUtils.random over 0 to length-1.
	 */
	public static void playRandomSound(int ... resIds)
	{
		if(resIds.length > 0)
		{
			int snd = resIds[MathUtils.random(0, resIds.length - 1 )];
			playSound(snd);
		}
	}

	public static boolean isEnabledSound()
	{
		return AppSettings.getInstance().isSoundEnabled();
	}

	public static boolean isEnabledMusic()
	{
		return AppSettings.getInstance().isMusicEnabled();
	}

	/**
	 * Cancelling goes through StartMusicTask.cancel, which may set mLastMusicId; purge then
	 * removes cancelled tasks from the timer queue.
	 */
	private static void cancelTimerTasks()
	{
		if(startMusicTask != null)
		{
			startMusicTask.cancel();
			startMusicTask = null;
		}

		fadeTimer.purge();
	}

	private static int getMenuMusic() {
		return R.raw.music_game_bg_1;
	}
	
	private static int getShopMusic() {
		return R.raw.music_puzzles_shop;
	}

	// Fades the current track out, then starts the new one and fades it in.
	private static class StartMusicTask extends TimerTask
	{
		final int startVolume = 1;
		/**
		 * A start volume of 1 spread over 1500/250 = 6 ticks gives steps of 1/6, about 0.167.
		 */
		final float deltaVolume  = (float)startVolume / (FADE_TIME / FADE_INTERVAL);
		
		int  musicId;
		boolean repeat;
		boolean releasePrevious;
		boolean trackChanged;
		
		public StartMusicTask(int music, boolean repeat, boolean release)
		{
			this.musicId = music;
			this.repeat = repeat;
			this.releasePrevious = release;

			// Starts in fade-in mode when the recorded id is 0 or already equals the requested
			// track; otherwise the first phase fades the current track out.
			trackChanged = (mLastMusicId == 0 || isCurrentTrack(music));
			// With no current track, the first tick switches straight to the new one.
			if (mLastMusicId < 0)
				MusicManager.mLastMusicVolume = deltaVolume;
		}
		
		@Override
		public void run()
		{
			// Holding the class lock keeps each tick from interleaving with the synchronized
			// static methods that also change mLastMusicId.
			synchronized (MusicManager.class)
			{
			// A task that a newer one has replaced stops acting, even if the timer still fires it.
			if (startMusicTask != this)
				return;
			// Fade-in: from 0 the ticks raise the volume to 0.167, 0.333 and so on until it passes
			// 1.0, at which point it is clamped and the task cancels itself.
			if(trackChanged)
			{
				MusicManager.mLastMusicVolume += deltaVolume;

				if(MusicManager.mLastMusicVolume  > 1.0f)
				{
					MusicManager.mLastMusicVolume  = 1.0f;
					MusicManager.cancelTimerTasks();
				}
				else
					musicManager.setVolume(mLastMusicId, MusicManager.mLastMusicVolume);
			}
			else
			{
				// Fade-out: from 1.0, about six ticks (roughly 1.5 s) bring the volume to zero or
				// below.
				MusicManager.mLastMusicVolume  -= deltaVolume;
				if(MusicManager.mLastMusicVolume  > 0.0f)
				{
					musicManager.setVolume(mLastMusicId, MusicManager.mLastMusicVolume );
				}
				else
				{
					// Once the track is silent it is released or paused as requested. The new
					// track then starts at volume 0 and the task switches to fade-in, or the task
					// stops when the id is negative or music is disabled.
					if(releasePrevious)
						musicManager.release(mLastMusicId);
					else
						musicManager.pause(mLastMusicId);
					
					if(musicId < 0 || !MusicManager.isEnabledMusic())
					{
						MusicManager.cancelTimerTasks();
					}
					else
					{
						musicManager.play(musicId, repeat, 0.0f);
						mLastMusicId = musicId;
						trackChanged = true;
					}
				}
			}
			}
		}

		@Override
		public boolean cancel()
		{
			// If the task is cancelled before the switch, the outgoing track is still released or
			// paused while it is audible, and the requested id is recorded so later calls act on
			// the intended track.
			if(mLastMusicId != musicId && musicId >= 0)
			{
				if (!trackChanged && mLastMusicId > 0 && MusicManager.mLastMusicVolume > 0.0f)
				{
					if (releasePrevious)
						musicManager.release(mLastMusicId);
					else
						musicManager.pause(mLastMusicId);
				}
				mLastMusicId = musicId;
			}

			return super.cancel();
		}
	}
}
