/*
 * Plays background music through a media player manager keyed by URI strings, and posts short
 * sound effects to a sound player on a dedicated handler thread. Game music is chosen on an IO
 * thread from the repository's downloaded tracks, sorted by order and rotated by play date. A
 * playback listener asks for the next track when one ends. Cross-fades run as a timer task every
 * 250 ms that posts each step to the main thread under the object's lock. currentPId,
 * currentVolume and volumeTask are the state shared by those steps and by the synchronized
 * methods. Ambient music is handed to the first entry of a sorted set of registered delegates.
 */
package audio

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.annotation.RawRes
import androidx.media3.exoplayer.ExoPlayer
import app.di4.MainComponent
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.utils.MathUtils
import com.rentania.mpuzzle.android.sound.repository.MusicRepository
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.UriUtils
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.SortedSet
import java.util.Timer
import java.util.TimerTask
import java.util.TreeSet
import androidx.media3.common.Player

/**
 * The init block at the end runs on first access and needs an app context that implements
 * MainComponent, or the cast throws.
 */
object MusicManager : MusicManager2 {
    /**
     * Plays, pauses, releases and sets volume per track id; currentPId names the track this object
     * treats as active.
     */
    private val musicPlayer: MediaPlayerManager
    /**
     * Bound to the looper of the started "MusicThread", so sound effects are played off the
     * caller's thread.
     */
    private val musicHandler: Handler
    /**
     * Fade ticks hop from the timer thread to the main thread through this handler.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Daemon timer, so a pending fade does not keep the process alive.
     */
    private val fadeTimer: Timer = Timer(true)
    /**
     * Volume of the active track during fades, kept between 0 and startVolume (1).
     */
    private var currentVolume = 1f
    /**
     * Assigned in init to the menu music resource URI; also the fallback when no downloaded track
     * exists.
     */
    private var defaultMusicUri: String = ""
    /**
     * Empty means no active track; startMusic compares it with the requested id to decide whether
     * to release the old one.
     */
    private var currentPId: String = ""
    private val soundManager: SoundPlayer
    private val coinFlyFrames = intArrayOf(R.raw.coin_fly_1, R.raw.coin_fly_2, R.raw.coin_fly_3, R.raw.coin_fly_4, R.raw.coin_fly_5, R.raw.coin_fly_6, R.raw.coin_fly_7, R.raw.coin_fly_8, R.raw.coin_fly_9, R.raw.coin_fly_10, R.raw.coin_fly_last)
    /**
     * The fade in progress, or null; only ticks from this exact instance are applied.
     */
    private var volumeTask: VolumeFadeTask? = null
    /**
     * Holds at most one entry per delegate instance because registration removes earlier entries
     * first.
     */
    private val ambientDelegates: SortedSet<AmbientDelegateEntry> =TreeSet()
    private val musicLogger: MusicLogger
    private val musicRepository: MusicRepository
    private var playGameDisposable: Disposable? = null

    @JvmStatic
    fun getInstance(): MusicManager2 {
        return this
    }

    @Synchronized
    override fun releaseMusic() {
        musicPlayer.release(currentPId)
    }

    @Synchronized
    override fun playGameMusic(allowSame: Boolean) {
        // Disposing the earlier request keeps a slower lookup from starting its track after this
        // one.
        playGameDisposable?.dispose()
        // Picks a track, stamps its play date, plays its local path, or falls back to
        // defaultMusicUri when the Maybe is empty; the work runs on IO and the result arrives on
        // the main thread.
        playGameDisposable = loadPlayableMusic(allowSame)
            .flatMapSingleElement(::updatePlayDate)
            .map(::getLocalPathOf)
            .defaultIfEmpty(defaultMusicUri)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ playLoadedMusic(allowSame, it) }, { CrashLogger.logException(it) })
    }

    /**
     * An empty list is dropped by filter, so the Maybe completes without a value and the default
     * track is used.
     */
    private fun loadPlayableMusic(allowSame: Boolean): Maybe<Music> {
        return musicRepository.allMusicSingle
            .map(::filterDownloaded)
            .filter(::isNotEmpty)
            .map(::sortByOrder)
            .map { selectNextMusic(allowSame, it) }
    }

    private fun filterDownloaded(musicList: List<Music>): List<Music> {
        return musicList.filter { it.isDownloaded }
    }

    private fun isNotEmpty(it: List<Music>) = it.isNotEmpty()

    private fun sortByOrder(musicList: List<Music>): List<Music> {
        return musicList.sortedWith(OrderComparator())
    }

    /**
     * If no track has been played (every playDate is 0), the first by order is chosen; otherwise
     * rotation starts from the latest played.
     */
    private fun selectNextMusic(allowSame: Boolean, musicList: List<Music>): Music {
        return when {
            musicList.any { it.playDate > 0 } -> getNextMusic(allowSame, musicList)
            else -> musicList.first()
        }
    }

    // The most recently played track, or the one after it when the same track is not allowed
    private fun getNextMusic(allowSame: Boolean, musicList: List<Music>): Music {
        // The list is non-empty here, so the assertion holds; for tracks A, B, C with C played
        // last and allowSame false, index 2 equals size − 1 and wraps to 0, giving A.
        val current = musicList.maxByOrNull { it.playDate }!!
        return if (!allowSame) {
            val nextIndex = musicList.indexOf(current)
                .let { if (it < musicList.size - 1) it + 1 else 0 }
            musicList[nextIndex]
        } else {
            current
        }
    }

    /**
     * The Music emitted by the returned Single continues down the chain to getLocalPathOf.
     */
    private fun updatePlayDate(music: Music) =
        musicRepository.updatePlayDate(music, System.currentTimeMillis())

    private fun getLocalPathOf(music: Music): String {
        return music.localPath
    }

    /**
     * repeat false lets the track end so PlaybackListener can pick the next one. The listener is
     * only added when startMusic returns a player, that is when music is enabled and the path is
     * non-empty.
     */
    private fun playLoadedMusic(allowSame: Boolean, path: String) {
        musicLogger.log("playing music %s with allow same: %b", path, allowSame)
        startMusic(path, false)?.addListener(PlaybackListener())
        musicRepository.downloadNextMusic()
    }

    @Synchronized
    override fun clearLastMusicIndex() {
        currentPId = ""
    }

    override fun getSoundManager(): SoundPlayer {
        return soundManager
    }

    override fun isEnabledMusic(): Boolean {
        return GameSettings.getInstance().isMusicEnabled
    }

    override fun isEnabledSound(): Boolean {
        return GameSettings.getInstance().isSoundEnabled
    }

    @Synchronized
    override fun onResume() {
        if (currentPId.isEmpty()) {
            currentPId = defaultMusicUri
        }
        musicPlayer.onResume()
        startMusic(currentPId, true)
    }

    @Synchronized
    override fun pauseMusic() {
        // cancelFade can reassign currentPId to the fade's target through VolumeFadeTask.cancel.
        musicPlayer.onPause()
        cancelFade()
    }

    private fun cancelFade() {
        volumeTask?.cancel()
        volumeTask = null
        // purge removes the cancelled task from the timer's queue.
        fadeTimer.purge()
    }


    override fun playClick() {
        playSound(R.raw.default_btn_open)
    }

    override fun playClickClose() {
        playSound(R.raw.default_btn_open)
    }

    /**
     * With 11 frames and coinsCount 15, coinIndex 12 plays frame 12 % 11 = 1 (coin_fly_2), while
     * coinIndex 14 (the last coin) plays coin_fly_last.
     */
    override fun playCoinFlyFinished(coinIndex: Int, coinsCount: Int) {
        val resId = if (coinIndex >= coinsCount - 1) {
            coinFlyFrames.last()
        } else {
            coinFlyFrames[coinIndex % coinFlyFrames.size]
        }
        playSound(resId)
    }

    /**
     * Picks one of the three connect sounds at random; any exception is logged instead of thrown.
     */
    override fun playConnect() {
        playSoundsSafely(
            R.raw.pieces_connect_1,
            R.raw.pieces_connect_2,
            R.raw.pieces_connect_3
        )
    }

    override fun playDefaultPopup() {
        playSound(R.raw.default_popup)
    }

    @Synchronized
    override fun playMenuMusic() {
        // Fades to the menu track and releases the outgoing one instead of pausing it.
        startMusicSmoothly(defaultMusicUri, true, true)
    }

    override fun playRandomSound(vararg pIds: Int) {
        // An empty argument list plays nothing.
        if (!pIds.isEmpty()) {
            playSound(pIds[MathUtils.random(0, pIds.size - 1)])
        }
    }

    override fun playRotate() {
        playSoundsSafely(R.raw.pieces_rotate)
    }

    override fun playSound(pId: Int) {
        playSound(pId = pId, loop = false, listener = null)
    }

    override fun playSound(pId: Int, loop: Boolean, listener: SoundPlayListener?) {
        // The sound setting is checked when the call is made; if it is off, takeIf yields null and
        // nothing is posted.
        musicHandler
            .takeIf { isEnabledSound() }
            ?.post { playSoundAsync(pId, loop, listener) }
    }

    override fun playSound(file: File?) {
        musicHandler
            .takeIf { isEnabledSound() }
            ?.post { playFileAsync(file) }
    }

    private fun playFileAsync(file: File?) {
        soundManager.playSound(file)
    }

    private fun playSoundAsync(pId: Int, loop: Boolean, listener: SoundPlayListener?) {
        soundManager.playSound(pId, loop, listener)
    }

    /**
     * Re-registering the same instance replaces its priority. The first entry is then asked to
     * play, with this manager passed in.
     */
    override fun registerAmbientMusicDelegate(priority: Int, delegate: AmbientMusicListener) {
        ambientDelegates.removeAll { isSameDelegate(delegate, it) }
        ambientDelegates.add(AmbientDelegateEntry(priority, delegate))
        updateAmbientMusic()
    }

    /**
     * With no delegates left nothing is called, so the current music keeps playing.
     */
    private fun updateAmbientMusic() {
        if (ambientDelegates.isNotEmpty()) {
            ambientDelegates.first().delegate.playAmbientMusic(this)
        }
    }

    override fun unregisterAmbientMusicDelegate(delegate: AmbientMusicListener) {
        ambientDelegates.removeAll { isSameDelegateOnUnregister(delegate, it) }
        updateAmbientMusic()
    }

    /**
     * startMusic checks GameSettings, so the music setting must already be stored as enabled or
     * resuming plays nothing. Disabling releases the track but keeps currentPId for a later
     * resume.
     */
    override fun setEnabledMusic(pSettingsSound: Boolean) {
        if (pSettingsSound) {
            onResume()
        } else {
            releaseMusic()
        }
    }

    /**
     * Affects sounds already held by the sound player; new sounds are gated separately by
     * isEnabledSound.
     */
    override fun setSoundEnabled(isEnabled: Boolean) {
        if (isEnabled) soundManager.resumeAllSounds() else soundManager.pauseAllSounds()
    }

    @Synchronized
    override fun startMusic(pId: String, repeat: Boolean): ExoPlayer? {
        cancelFade()
        if (currentPId.isNotEmpty() && currentPId != pId) {
            musicPlayer.release(currentPId)
        }
        if (pId.isEmpty()) {
            return null
        }
        currentPId = pId
        return if (isEnabledMusic()) musicPlayer.play(
            pId,
            repeat
        ) else null
    }

    @Synchronized
    override fun startMusic(pId: Int, repeat: Boolean): ExoPlayer? {
        // Resource ids are turned into URI strings so both overloads share one track-id space.
        return startMusic(UriUtils.createUriFromResource(pId).toString(), repeat)
    }

    @Synchronized
    override fun startMusicSmoothly(pId: Int, repeat: Boolean, releasePrevious: Boolean) {
        startMusicSmoothly(
            UriUtils.createUriFromResource(pId).toString(),
            repeat,
            releasePrevious
        )
    }

    @Synchronized
    override fun startMusicSmoothly(pId: String, repeat: Boolean, releasePrevious: Boolean) {
        if (isCurrentTrack(pId) && volumeTask == null) {
            return
        }
        if (volumeTask?.pId == pId) {
            return
        }
        cancelFade()
        if (currentPId.isEmpty() && isEnabledMusic()) {
            musicPlayer.play(pId, repeat, 0f)
            currentPId = pId
            currentVolume = 0f
        }
        val task = VolumeFadeTask(pId, repeat, releasePrevious)
        volumeTask = task
        fadeTimer.schedule(
            task,
            0,
            250
        )
    }

    private fun isCurrentTrack(pId: String): Boolean {
        return currentPId == pId
    }

    @Synchronized
    override fun stopMusic() {
        releaseMusic()
        clearLastMusicIndex()
    }

    /**
     * trackChanged false means the outgoing track is fading out; true means pId is current and
     * fading in.
     */
    private class VolumeFadeTask(var pId: String, var repeat: Boolean, var releasePrevious: Boolean) : TimerTask() {
        var trackChanged = false
        val startVolume: Int
        val deltaVolume: Float // volume change per timer tick

        init {
            startVolume = 1
            // True when nothing is playing or pId is already current, which is the case just
            // started at volume 0 in startMusicSmoothly.
            trackChanged = currentPId.isEmpty() || isCurrentTrack(pId)
            deltaVolume = 0.16666667f
        }

        override fun run() {
            // Runs on the timer thread; locking MusicManager shares the monitor of the
            // @Synchronized methods, and the identity check skips ticks queued before the task was
            // replaced.
            mainHandler.post {
                synchronized(MusicManager) {
                    if (volumeTask === this) stepFade(this)
                }
            }
        }

        /**
         * Acts on currentPId at call time, which is still the outgoing track.
         */
        fun releaseOrPause() {
            if (releasePrevious) musicPlayer.release(currentPId) else musicPlayer.pause(
                currentPId
            )
        }

        /**
         * If the fade is stopped before the switch, the outgoing track is released or paused and
         * pId becomes currentPId without being started here; after the switch, currentPId already
         * equals pId and nothing changes.
         */
        override fun cancel(): Boolean {
            val result = super.cancel()
            if (currentPId != pId && pId.isNotEmpty()) {
                if (!trackChanged) {
                    releaseOrPause()
                }
                currentPId = pId
            }
            return result
        }
    }

    /**
     * Fade-in adds deltaVolume each tick and ends the fade once the volume passes 1, clamping it
     * there. Fade-out subtracts it; at 0 or below the old track is released or paused and the
     * target is started at volume 0. trackChanged is then flipped so later ticks fade in. An empty
     * target or disabled music ends the fade after the release.
     */
    private fun stepFade(task: VolumeFadeTask) {
        if (task.trackChanged) {
            currentVolume += task.deltaVolume
            if (currentVolume > task.startVolume) {
                currentVolume = task.startVolume.toFloat()
                cancelFade()
                return
            }
            musicPlayer.setVolume(currentPId, currentVolume)
        } else {
            currentVolume -= task.deltaVolume
            if (currentVolume <= 0f) {
                task.releaseOrPause()
                if (task.pId.isEmpty() || !isEnabledMusic()) {
                    cancelFade()
                    return
                }
                musicPlayer.play(task.pId, task.repeat, 0f)
                currentPId = task.pId
                task.trackChanged = true
                return
            }
            musicPlayer.setVolume(currentPId, currentVolume)
        }
    }

    /**
     * Only selecting and posting happen here; playback runs later on the music thread, so its
     * errors are not caught by this block.
     */
    private fun playSoundsSafely(@RawRes vararg ids: Int) {
        try {
            playRandomSound(*ids)
        } catch (e: Throwable) {
            CrashLogger.logException(e)
        }
    }

    /**
     * Compares by identity, not equals.
     */
    private fun isSameDelegate(delegate: AmbientMusicListener, entry: AmbientDelegateEntry) = entry.delegate === delegate

    private fun isSameDelegateOnUnregister(delegate: AmbientMusicListener, entry: AmbientDelegateEntry) = entry.delegate === delegate

    private class PlaybackListener : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // A finished track leads to the next one in order, never the same track again.
            if (state == Player.STATE_ENDED)
                playGameMusic(false)
        }
    }

    private class OrderComparator : Comparator<Music> {
        override fun compare(o1: Music, o2: Music): Int {
            // Sorts ascending by order, so the lowest order is played first.
            return compareValues(o1.order, o2.order)
        }
    }

    init {
        val context = AppContext.getInstance().appContext
        musicPlayer = ExoMediaPlayerManager(context)
        val name = "MusicThread"
        val handlerThread = HandlerThread(name)
        // The thread must be started before its looper is read; an unstarted HandlerThread returns
        // a null looper.
        handlerThread.start()
        musicHandler = Handler(handlerThread.looper)
        soundManager = SoundPoolPlayer(context)
        musicRepository = (AppContext.getInstance().appContext as MainComponent).musicRepository
        musicLogger = (AppContext.getInstance().appContext as MainComponent).musicLogger
        defaultMusicUri = UriUtils.createUriFromResource(R.raw.music_main_menu).toString()
    }
}
