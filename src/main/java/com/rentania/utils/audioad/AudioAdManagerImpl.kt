/*
 * Coordinates several audio ad adapters behind one AudioAdPlayer. initialize registers one shared
 * listener on each adapter, prepareAd forwards the same params to all of them, and playAd picks a
 * single adapter to show. The listener records which adapter is showing in currentAdapter and
 * mutes the game music while an ad plays, re-enabling it when an ad closes. onPause, onResume and
 * stopAd act only on that current adapter. Each play call stores the show time in the settings
 * after showAd returns.
 */
package com.rentania.utils.audioad

import audio.MusicManager2
import com.rentania.mpuzzle.android.constansts.AsyncSettings

class AudioAdManagerImpl(
    private val musicManager: MusicManager2,
    private val audioAdAnalyticsManager: AudioAdEventReporter,
    oblatecAudioAdAdapter: dagger.Lazy<AudioAdAdapter>,
    evtaVioAudioAdAdapter: dagger.Lazy<AudioAdAdapter>,
    private val audioAdLogger: AudioAdLogger,
    private val appDataStore: AsyncSettings
) : AudioAdPlayer {

    /**
     * Set by onAdShown and cleared by onAdClosed or stopAd; while it is null, onPause, onResume
     * and stopAd do nothing.
     */
    private var currentAdapter: AudioAdAdapter? = null

    /**
     * Order matters: the oblatec adapter comes first, so it wins CPM ties and priority lookups.
     */
    private val adapters = listOf(
        oblatecAudioAdAdapter.get(),
        evtaVioAudioAdAdapter.get(),
    )

    /**
     * One listener object is shared by every adapter; the adapter argument tells each callback
     * which adapter fired.
     */
    private val adapterListener = object : AudioAdAdapter.AdapterListener {
        override fun onAdShown(adapter: AudioAdAdapter) {
            audioAdLogger.log("Ad shown from ${adapter.name}")
            currentAdapter = adapter
            musicManager.pauseMusic()
            musicManager.setEnabledMusic(false)
        }

        override fun onAdClosed(adapter: AudioAdAdapter) {
            audioAdLogger.log("Ad closed from ${adapter.name}")
            // Clears the field only if the closing adapter is the tracked one, so a close from a
            // different adapter keeps the current ad tracked.
            if (currentAdapter == adapter) {
                currentAdapter = null
            }
            // Music is restored on every close, whichever adapter closed.
            musicManager.releaseMusic()
            musicManager.setEnabledMusic(true)
        }

        override fun onAdImpression(adapter: AudioAdAdapter, impressionData: ImpressionData2) {
            audioAdLogger.log("Ad impression from ${adapter.name}")
            audioAdAnalyticsManager.sendImpression(impressionData)
        }

        // Reapplies the same muting as onAdShown but leaves currentAdapter unchanged.
        override fun onAdResumed(adapter: AudioAdAdapter) {
            audioAdLogger.log("Ad resumed from ${adapter.name}")
            musicManager.pauseMusic()
            musicManager.setEnabledMusic(false)
        }
    }
    /**
     * The flag is set before the adapters are initialized, so later calls return early even if
     * they pass a different consent value or an adapter threw.
     */
    private var initialized = false

    override suspend fun initialize(hasUserConsent: Boolean) {
        if (initialized) return
        initialized = true

        audioAdLogger.log("Initializing adapters")
        adapters.forEach {
            it.initialize(adapterListener, hasUserConsent)
        }
    }

    override fun onPause() {
        currentAdapter?.onPause()
    }

    override fun onResume() {
        currentAdapter?.onResume()
    }

    private suspend fun play(adapter: AudioAdAdapter) {
        adapter.showAd()
        // The timestamp is written only after showAd returns without throwing.
        appDataStore.setLastTimeAudioAdShowed()
    }

    override suspend fun playAd() {
        audioAdLogger.log("choosing sdk for play ad")

        // If any adapter reports high priority, selection uses priority order instead of CPM.
        val isExistsAdapterHighPriority = adapters.any { it.isHighPriority() }

        if (isExistsAdapterHighPriority) {
            playAdHighPriorityCase()
        } else {
            playAdNoPriorityCase()
        }
    }

    private suspend fun playAdHighPriorityCase() {
        // Example: if evtaVio is high priority and oblatec is not, high is evtaVio and low is
        // oblatec, and evtaVio is tried first even when its CPM is lower.
        val adapterHighPriority = adapters.firstOrNull { it.isHighPriority() }
        val adapterLowPriority = adapters.firstOrNull { !it.isHighPriority() }

        audioAdLogger.log("adapterHighPriority=$adapterHighPriority")

        // An adapter that was not found counts as unavailable, so the !! calls below run only when
        // the matching adapter exists.
        val isAvailableAdapterHighPriority = adapterHighPriority?.isAvailable ?: false
        val isAvailableAdapterLowPriority = adapterLowPriority?.isAvailable ?: false

        when {
            isAvailableAdapterHighPriority -> {
                play(adapterHighPriority!!)
            }

            isAvailableAdapterLowPriority -> {
                play(adapterLowPriority!!)
            }

            else -> {
                if (!isAvailableAdapterHighPriority) {
                    audioAdLogger.logE(Throwable("No audio ads available to show for $adapterHighPriority"))
                } else if (!isAvailableAdapterLowPriority) {
                    audioAdLogger.logE(Throwable("No audio ads available to show for $adapterLowPriority"))
                }
            }

        }
    }

    private suspend fun playAdNoPriorityCase() {
        // Example: oblatec is available at CPM 2.0 and evtaVio at CPM 3.5, so evtaVio plays; if no
        // adapter is available, the result is null.
        val adapter = adapters.filter { it.isAvailable }.maxByOrNull { it.cpm }
        if (adapter != null) {
            audioAdLogger.log("Showing icon from ${adapter.name} (CPM: ${adapter.cpm})")
            play(adapter)
        } else {
            audioAdLogger.logE(Throwable("No audio ads available to show"))
        }
    }

    /**
     * Every adapter gets the same params, regardless of which one playAd later picks.
     */
    override fun prepareAd(params: List<AudioAdParams>) {
        adapters.forEach { adapter ->
            adapter.prepareAd(params)
        }
    }

    override fun stopAd() {
        audioAdLogger.log("Stopping active audio ad from ${currentAdapter?.name}")
        // The field is cleared here as well, so a later onAdClosed from this adapter matches
        // nothing but still restores the music.
        currentAdapter?.stopAd()
        currentAdapter = null
    }

    override fun destroy() {
        audioAdLogger.log("Destroying adapters")
        // Neither currentAdapter nor the initialized flag is reset here.
        adapters.forEach { it.destroy() }
    }
}
