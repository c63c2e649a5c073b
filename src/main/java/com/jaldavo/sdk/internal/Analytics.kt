/*
 * Singleton sound manager that plays short effects through a sound pool on a dedicated handler
 * thread and plays music tracks through a player controller. Music changes made with startFadeTo
 * schedule a FadeTask every 250 ms. Each tick posts to the main thread, lowers the current track
 * to silence, starts the new track at zero volume, then raises it. playTrack switches at once
 * instead, cancelling any fade. Playlist playback loads tracks reactively, picks one by weight,
 * downloads it, plays it, and reloads when the track ends. currentTrackId, volume and fadeTask are
 * shared by all these paths.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.SortedSet
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.media3.exoplayer.offline.DownloadRequest
import com.rentania.utils.AppContext
import audio.AmbientMusicListener

@SuppressLint("StaticFieldLeak")
object Analytics : SoundManager {

	/**
	 * Listeners kept in sorted order; only the first entry in set order receives refresh calls.
	 */
	private val pendingDelegates: SortedSet<DelegateEntry> = sortedSetOf()
	private val mainHandler = Handler(Looper.getMainLooper())
	private val playerController: PlayerController = ExoPlayerManager(AppContext.getInstance().appContext)
	/**
	 * Handler on its own started thread; every sound pool effect call is posted here.
	 */
	private val musicHandler = Handler(HandlerThread("MusicThread").apply { start() }.looper)
	private val soundPool: DownloadListener = SoundPoolController(AppContext.getInstance().appContext)
	private val musicRepository: MusicRepository2 = (AppContext.getInstance().appContext as LegacyDIProvider).musicRepository
	private val logger = (AppContext.getInstance().appContext as LegacyDIProvider).musicLogger
	/**
	 * Subscription of the latest playlist load; it is disposed before each new load, so only the
	 * newest result plays.
	 */
	private var pendingPlayback: Disposable? = null
	/**
	 * Order matters: the last entry is reserved for the final coin of a flight.
	 */
	private val coinFlySounds = intArrayOf(
		MusicTrackRes.coin_fly_1,
		MusicTrackRes.coin_fly_2,
		MusicTrackRes.coin_fly_3,
		MusicTrackRes.coin_fly_4,
		MusicTrackRes.coin_fly_5,
		MusicTrackRes.coin_fly_6,
		MusicTrackRes.coin_fly_7,
		MusicTrackRes.coin_fly_8,
		MusicTrackRes.coin_fly_9,
		MusicTrackRes.coin_fly_10,
		MusicTrackRes.coin_fly_last
	)
	private var defaultTrackId = AppRes.getString(MusicTrackRes.music_main_menu).toString()
	/**
	 * Empty until a track is played; onResume then falls back to defaultTrackId, and FadeTask
	 * treats it as a case for fading in directly.
	 */
	private var currentTrackId = ""
	/**
	 * Fade volume from 0 to 1, shared across fade tasks and changed only by their steps.
	 */
	private var volume = 1f
	private val fadeTimer = Timer(true)
	private var fadeTask: FadeTask? = null

	/**
	 * Cancelling runs FadeTask's own cancel, which may stop the old track and move currentTrackId
	 * to the fade target; purge drops cancelled tasks from the timer queue.
	 */
	private fun cancelFade() {
		fadeTask?.cancel()
		fadeTask = null
		fadeTimer.purge()
	}

	/**
	 * When no playable track remains, the chain ends without a value and nothing plays.
	 */
	private fun buildPlaylistObservable(allowSame: Boolean) = musicRepository.loadPlaylist()
		.map { list -> list.filter { it.isPlayable() } }
		.filter { list -> list.isNotEmpty() }
		.map { list -> list.sortedWith(DurationComparator()) }
		.map { list -> pickNextTrack(allowSame, list) }

	private fun pickNextTrack(
		allowSame: Boolean,
		musicList: List<DownloadRequest>
	): DownloadRequest {
		// When every weight is zero or below, the shortest track after the duration sort wins,
		// whatever allowSame says.
		if (musicList.all { it.weight <= 0L }) return musicList.first()
		// maxBy returns the first track holding the highest weight.
		val selectedTrack = musicList.maxBy { it.weight }
		return if (allowSame) {
			selectedTrack
		} else {
			// Takes the track after the heaviest, wrapping around: with three tracks and the
			// heaviest at index 2, index 0 plays.
			val indexOfTrack = musicList.indexOf(selectedTrack)
			val nextTrick = if (indexOfTrack < musicList.size - 1) {
				indexOfTrack + 1
			} else {
				0
			}
			musicList[nextTrick]
		}
	}

	@JvmStatic
	fun get(): SoundManager = this

	private fun isCurrentTrack(pId: String) = currentTrackId == pId

	override val soundController: DownloadListener
		get() = soundPool

	override fun onFileReady(file: File?) {
		// With effects turned off, nothing is posted and the file is ignored.
		val effectiveHandler: Handler? = if (isSoundEnabled2()) musicHandler else null
		effectiveHandler?.post { soundPool.onFileSaved(file) }
	}

	override fun playSound(soundResId: Int, looping: Boolean, soundCallbacks: StreamListener2?) {
		val effectiveHandler: Handler? = if (isSoundEnabled2()) musicHandler else null
		effectiveHandler?.post { soundPool.onResult(soundResId, looping, soundCallbacks) }
	}

	override fun playCoinFlyFrame(coinIndex: Int, coinsCount: Int) {
		// Example with 11 sounds and 5 coins: coins 0 to 3 use indexes 0 to 3 and coin 4 uses
		// index 10. With 15 coins, coin 11 wraps to index 0.
		val flySoundIndex = if (coinIndex < coinsCount - 1) {
			coinIndex % coinFlySounds.size
		} else {
			coinFlySounds.size - 1
		}

		playResource(coinFlySounds[flySoundIndex])
	}

	@Synchronized
	override fun playTrackPlayer(trackId: Int, cycle: Boolean): ExoPlayer? {
		return playTrack(AppRes.getString(trackId).toString(), cycle)
	}

	override fun playConnectSounds() {
		playPieceSafely(
			intArrayOf(
				MusicTrackRes.pieces_connect_1,
				MusicTrackRes.pieces_connect_2,
				MusicTrackRes.pieces_connect_3
			)
		)
	}

	override fun playPopupSound() {
		playResource(MusicTrackRes.default_popup)
	}

	@Synchronized
	override fun startFadeTo(trackId: String, cycle: Boolean, canReleasePrevious: Boolean) {
		// Since && binds tighter than ||, this skips when the target is already current and no
		// fade runs, or when a fade toward the same target is already under way.
		if (isCurrentTrack(trackId) && fadeTask == null || fadeTask?.trackId == trackId) return

		cancelFade()
		val task = FadeTask(trackId, cycle, canReleasePrevious)
		fadeTask = task
		// The first tick runs at once, then one every 250 ms; a full fade of six steps each way
		// takes about three seconds.
		fadeTimer.schedule(task, 0L, 250L)
	}

	override fun playResource(soundResId: Int) {
		playSound(soundResId, false, null)
	}

	override fun playOpenButtonSound() {
		playResource(MusicTrackRes.default_btn_open)
	}

	override fun playRotateSound() {
		playPieceSafely(intArrayOf(MusicTrackRes.pieces_rotate))
	}

	@Synchronized
	override fun playDefaultTrack() {
		startFadeTo(defaultTrackId, true, true)
	}

	@Synchronized
	override fun loadAndPlayPlaylist(allowSame: Boolean) {
		pendingPlayback?.dispose()
		pendingPlayback = buildPlaylistObservable(allowSame)
			.flatMap { musicRepository.downloadTrack(it, System.currentTimeMillis()) }
			.map { loadedTrackData -> loadedTrackData.id }
			.onErrorReturnItem(defaultTrackId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { trackData ->
				logger.log("playing music %s with allow same: %b", trackData, allowSame)
				// Played without looping, so the end-of-playback listener can start the next
				// track.
				playTrack(trackData, false)
					?.addListener(PlaybackEndListener())
				musicRepository.notifyLoaded()
			}
	}

	override fun removeDelegate(delegate: AmbientMusicListener) {
		pendingDelegates.removeAll { it.delegate === delegate }
		notifyDelegates()
	}

	@Synchronized
	override fun pauseAll() {
		playerController.onPause()
		cancelFade()
	}

	@Synchronized
	override fun playResourceTrack(trackId: Int, cycle: Boolean, canReleasePrevious: Boolean) {
		val track = AppRes.getString(trackId).toString()
		startFadeTo(track, cycle, canReleasePrevious)
	}

	private fun playPieceSafely(pieces: IntArray) {
		try {
			playRandomPiece(*pieces)
		} catch (ex: Throwable) {
			CrashReporter.recordError(ex)
		}
	}

	fun playRandomPiece(vararg pieces: Int) {
		// Picks an index between 0 and the last index through MathUtils2.randomInt.
		if (pieces.isNotEmpty()) playResource(pieces[MathUtils2.randomInt(0, pieces.size - 1)])
	}

	@Synchronized
	override fun onResume() {
		if (currentTrackId.isEmpty()) {
			currentTrackId = defaultTrackId
		}
		playerController.onResume()
		// The resumed track always loops, even if it was started without looping.
		playTrack(currentTrackId, true)
	}

	override fun playOpenButtonSoundFor() {
		playResource(MusicTrackRes.default_btn_open)
	}

	override fun addDelegate(index: Int, delegate: AmbientMusicListener) {
		// Removing first keeps each delegate in the set once and lets a new index replace its old
		// one.
		pendingDelegates.removeAll { it.delegate === delegate }
		pendingDelegates += DelegateEntry(index, delegate)
		notifyDelegates()
	}

	override fun setSoundSettings(pSettingsSound: Boolean) {
		if (pSettingsSound) {
			onResume()
		} else {
			pauseCurrentTrack()
		}
	}

	@Synchronized
	fun pauseCurrentTrack() {
		playerController.pauseTrack(currentTrackId)
	}

	override fun setSoundEnabled(isEnabled: Boolean) {
		if (isEnabled) {
			soundPool.onStarted()
		} else {
			soundPool.onFinished()
		}
	}

	/**
	 * Music setting, which gates playTrack and the fades; isSoundEnabled2 reads the effects
	 * setting, which gates pool sounds.
	 */
	override fun isSoundEnabled(): Boolean {
		return GameSettings.getInstance().isMusicEnabled
	}


	fun isSoundEnabled2(): Boolean {
		return GameSettings.getInstance().isSoundEnabled
	}

	private fun notifyDelegates() {
		if (pendingDelegates.isNotEmpty()) {
			pendingDelegates.first().delegate.refresh(this)
		}
	}

	@Synchronized
	fun playTrack(trackId: String, cycle: Boolean): ExoPlayer? {
		// play means resume or start a sound, no matter for both
		cancelFade()

		// The previous track is paused, not released, so it can be resumed later.
		if (currentTrackId.isNotEmpty() && currentTrackId != trackId) {
			playerController.pauseTrack(currentTrackId)
		}

		// An empty id still pauses the previous track but leaves currentTrackId unchanged.
		if (trackId.isEmpty()) {
			return null
		}

		currentTrackId = trackId
		// With music off, currentTrackId is still updated, so a later onResume plays this track.
		if (isSoundEnabled()) {
			return playerController.play(trackId, cycle)
		}

		return null
	}

	private class DurationComparator : Comparator<DownloadRequest> {
		override fun compare(o1: DownloadRequest, o2: DownloadRequest): Int {
			return DefaultS60Wrapper.compare(o1.duration, o2.duration)
		}
	}

	/**
	 * Each finished track triggers a reload that skips past the heaviest track.
	 */
	private class PlaybackEndListener : ExoPlaybackPlayer.Listener {
		override fun onPlaybackStateChanged(playbackState: Int) {
			if (playbackState == Player.STATE_ENDED) {
				loadAndPlayPlaylist(allowSame = false)
			}
		}
	}

	private class FadeTask(
		val trackId: String,
		private val cycle: Boolean,
		private val canReleasePrevious: Boolean
	) : TimerTask() {

		/**
		 * Fades in straight away when nothing has played yet or when the target is already
		 * current; otherwise it fades the old track out first.
		 */
		private var fadeIn: Boolean = currentTrackId.isEmpty() || isCurrentTrack(trackId)
		private val maxVolume = 1
		// six volume steps from silence to full volume
		private val step = 1f / 6

		/**
		 * Each tick moves volume by one sixth. Starting a fade in at volume 1, the first step
		 * passes 1, clamps and ends the fade at once.
		 */
		private fun fadeStep() {
			if (fadeIn) {
				volume += step
				if (volume > maxVolume) {
					volume = maxVolume.toFloat()
					cancelFade()
				} else {
					playerController.setTrackVolume(currentTrackId, volume)
				}
			} else {
				volume -= step
				if (volume <= 0f) {
					stopFadeSound()
					// With no target or with music off, the fade ends once the old track is
					// stopped.
					if (trackId.isEmpty() || !isSoundEnabled()) {
						cancelFade()
					} else {
						playerController.play(trackId, cycle, 0f)
						currentTrackId = trackId
						fadeIn = true
					}
				} else {
					playerController.setTrackVolume(currentTrackId, volume)
				}
			}
		}

		private fun stopFadeSound() {
			if (canReleasePrevious) {
				playerController.releaseTrack(currentTrackId)
			} else {
				playerController.pauseTrack(currentTrackId)
			}
		}

		/**
		 * Cancelling mid fade-out stops the old track and makes the target current without playing
		 * it. After a normal finish the target is already current, so nothing more happens.
		 */
		override fun cancel(): Boolean {
			return super.cancel().apply {
				if (currentTrackId != trackId && trackId.isNotEmpty()) {
					if (!fadeIn) stopFadeSound()
					currentTrackId = trackId
				}
			}
		}

		override fun run() {
			// Timer ticks run on the timer thread; steps are posted to the main thread so player
			// calls and shared state stay there.
			mainHandler.post {
				fadeStep()
			}
		}
	}
}
