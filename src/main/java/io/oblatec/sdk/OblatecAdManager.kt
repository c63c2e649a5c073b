/*
 * Keeps two registries keyed by placement ID: audio ad units and display banner controllers, each
 * guarded by its own lock object. Most public entry points look in the audio map first and fall
 * back to the banner map. A call whose ID is in neither map logs a warning and returns a default.
 * Banner loads requested before the SDK finishes initializing are queued in pendingLoadPlacements.
 * The initialization listener registered in init replays those queued loads on success.
 * Destruction runs on a coroutine scope, so it can wait for an audio unit's removal job without
 * blocking the caller.
 */
package io.oblatec.sdk

import android.app.Activity
import android.view.View
import io.oblatec.internal.adapter.AdapterInformation
import io.oblatec.internal.displaybanner.DisplayBannerController
import io.oblatec.internal.displaybanner.DisplayBannerFactory
import io.oblatec.internal.initialization.SdkInitializationState
import io.oblatec.internal.logging.SdkLoggerImpl
import io.oblatec.sdk.common.SdkInitializationListener
import io.oblatec.sdk.displaybanner.listener.DisplayListener
import io.oblatec.sdk.internal.data.domain.InternalPlacementType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * As a Kotlin object, every map, set and listener below is shared by the whole process, and any
 * caller thread may reach it.
 */
object OblatecAdManager {

    /**
     * Kept so that banner controllers created later receive the current listener when
     * createDisplayBannerAd sets it on them.
     */
    internal var displayListener: DisplayListener? = null
    /**
     * Kept so that audio units created later in createAdUnit start with the current listener.
     */
    internal var audioListener: AdListener? = null

    /**
     * Holds one AdUnit per placement ID. Read and write it only inside synchronized(adUnitsLock).
     */
    internal val adUnits: MutableMap<String, AdUnit> = mutableMapOf()
    internal val adUnitsLock = Any()
    /**
     * Read and written only under displayBannerLock. It holds banner IDs whose loadAd came before
     * initialization, and lets a repeated loadAd during that wait be reported instead of queued
     * twice.
     */
    internal val pendingLoadPlacements = mutableSetOf<String>()
    /**
     * Keyed by the full ID including any '*' instance suffix, so "abc*1" and "abc*2" are separate
     * controllers even though both are built from base ID "abc".
     */
    internal val displayBannerUnits: MutableMap<String, DisplayBannerController> = mutableMapOf()
    internal val displayBannerLock = Any()
    /**
     * SupervisorJob keeps one failed destroy coroutine from cancelling the scope and the other
     * coroutines launched on it.
     */
    private var scope = CoroutineScope(OblatecSDK.OBLATEC_MAIN_THREAD_DISPATCHER + SupervisorJob())
    /**
     * Lazy, so appComponent is first read on the first banner creation. On the uninitialized path
     * in createDisplayBannerAd, initDi runs before that read.
     */
    private val displayBannerFactory by lazy { OblatecSDK.oblatecSDKCore.appComponent.displayBannerFactory }

    /**
     * Runs on first access to the object. A failed initialization leaves pendingLoadPlacements
     * untouched, so those placements stay queued.
     */
    init {
        OblatecSDK.addOnInitializationListener(
            object : SdkInitializationListener {
                override fun onInitializationSucceed() {
                    loadPendingAds()
                }

                override fun onInitializationFailed(errorCode: Int, errorMessage: String) {
                    /* no-ops */
                }
            },
        )
    }

    /**
     * The four audio creators differ only in the placement type they pass to createAdUnit.
     */
    @JvmStatic
    fun createAudioBannerAd(activity: Activity, placementID: String) {
        createAdUnit(activity, InternalPlacementType.AudioBannerAd, placementID)
    }

    @JvmStatic
    fun createAudioIconAd(activity: Activity, placementID: String) {
        createAdUnit(activity, InternalPlacementType.AudioIconAd, placementID)
    }

    /**
     * The whole method runs under displayBannerLock, so lookup, replacement and registration are
     * atomic with respect to the other banner operations. A repeat call with the same activity
     * returns the existing view. A call with a different activity tears down the old controller
     * and builds a new one.
     */
    @JvmStatic
    fun createDisplayBannerAd(activity: Activity, placementID: String): View {
        synchronized(displayBannerLock) {
            // Read once so that the log choice here and the log after creation both use the same
            // state, even if initialization finishes in between.
            val isSdkInitialized = SdkInitializationState.isInitialized()
            var displayBannerController = displayBannerUnits[placementID]
            if (displayBannerController != null) {
                // Identity comparison: a different Activity instance counts as a new host even if
                // it is of the same class.
                if (displayBannerController.activity === activity) {
                    SdkLoggerImpl.w("createDisplayBannerView() called when view already created - current state: ${displayBannerController.state}")
                    SdkLoggerImpl.i("Returning existing DisplayBanner view for ${describePlacement(placementID)}.")
                    return displayBannerController.existingDisplayBannerView
                }

                // The old controller's ad is removed and its entry dropped before the replacement
                // is stored under the same ID.
                displayBannerController.removeAd()
                displayBannerUnits.remove(placementID)
            }
            if (!isSdkInitialized) {
                // Sets up dependency injection ahead of initialization so the factory can be
                // resolved below. The controller is still created and registered, and its load
                // waits in loadAd.
                OblatecSDK.oblatecSDKCore.initDi(activity.applicationContext)
                SdkLoggerImpl.w("Created new DisplayBannerAdUnit for placementID ${describePlacement(placementID)} on hold, waiting for a successful init")
            } else {
                SdkLoggerImpl.i("Creating display banner view for placement: ${describePlacement(placementID)}")
            }
            // The factory gets the base ID while the map keeps the full ID. For example, "abc*2"
            // builds a controller for "abc" that is stored under "abc*2".
            displayBannerController = getDisplayBannerFactory().create(activity, getPlacementBaseId(placementID))
            displayBannerUnits[placementID] = displayBannerController
            // The listener is set before the view is created, so callbacks from view creation can
            // reach it.
            displayBannerController.setListener(displayListener)

            if (isSdkInitialized) {
                SdkLoggerImpl.d("Created new DisplayBannerAdUnit for ${describePlacement(placementID)}.")
            }
            return displayBannerController.createDisplayBannerView()
        }
    }

    @JvmStatic
    fun createRewardedAudioBannerAd(activity: Activity, placementID: String) {
        createAdUnit(activity, InternalPlacementType.RewardedAudioBannerAd, placementID)
    }

    @JvmStatic
    fun createRewardedAudioIconAd(activity: Activity, placementID: String) {
        createAdUnit(activity, InternalPlacementType.RewardedAudioIconAd, placementID)
    }

    /**
     * Returns at once; the work runs later on the scope's dispatcher. Audio units are checked
     * first, and the banner map is consulted only when no audio unit matches.
     */
    @JvmStatic
    fun destroyAdUnit(placementID: String) {
        // The audio map is locked only for the lookup, so the suspension at join below holds no
        // lock.
        scope.launch {
            val adUnit = synchronized(adUnitsLock) {
                adUnits[placementID]
            }
            if (adUnit != null) {
                // The unit stays in the map through flagging, removal and release, and is
                // unregistered only afterwards.
                adUnit.flagForDestruction()
                if (adUnit.isPlaying()) {
                    adUnit.removeAd()
                    // join suspends this coroutine, not a thread, until the removal job completes.
                    // A null job skips the wait.
                    adUnit.removeAdJob?.join()
                }
                adUnit.release()
                synchronized(adUnitsLock) {
                    adUnits.remove(placementID)
                }
            } else {
                synchronized(displayBannerLock) {
                    val displayBannerController = displayBannerUnits[placementID]
                    if (displayBannerController != null) {
                        SdkLoggerImpl.i("Destroying ad unit for ${describePlacement(placementID)}.")
                        // The controller's queued load is dropped too, so loadPendingAds cannot
                        // load a destroyed banner.
                        displayBannerController.destroyAd()
                        displayBannerUnits.remove(placementID)
                        pendingLoadPlacements.remove(placementID)
                    } else {
                        SdkLoggerImpl.w("destroyAdUnit failed, ${describePlacement(placementID)} has not been created.")
                    }
                }
            }
        }
    }

    /**
     * The audio path returns the unit's answer without logging. Only the banner path logs
     * availability.
     */
    @JvmStatic
    fun isAdAvailable(placementID: String): Boolean {
        val unit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        return if (unit != null) {
            unit.isAdAvailable()
        } else {
            synchronized(displayBannerLock) {
                val displayBannerUnit = displayBannerUnits[placementID]
                if (displayBannerUnit != null) {
                    val isAvailable = displayBannerUnit.isAdAvailable()
                    if (isAvailable) {
                        SdkLoggerImpl.i("Ad is available for ${describePlacement(placementID)}.")
                    } else {
                        SdkLoggerImpl.w("Ad is not available for ${describePlacement(placementID)}.")
                    }
                    isAvailable
                } else {
                    SdkLoggerImpl.w("IsAdAvailable failed, ${describePlacement(placementID)} has not been created.")
                    false
                }
            }
        }
    }

    @JvmStatic
    fun isAdCached(placementID: String): Boolean {
        // The existence check covers both maps. Because of the && below, a missing placement
        // returns false without touching either map again.
        val checkPlacementIsExist = isPlacementExist(placementID)
        if (!checkPlacementIsExist) {
            SdkLoggerImpl.w("IsAdCached failed, placement doesn't exist")
        }
        return checkPlacementIsExist && (
            synchronized(adUnitsLock) {
                adUnits[placementID]
            }?.isAdCached() ?: synchronized(displayBannerLock) {
                displayBannerUnits[placementID]?.isAdCached()
            } ?: false
            )
    }

    @JvmStatic
    fun isAnyAudioAdPlaying(): Boolean = synchronized(adUnitsLock) {
        adUnits.any { it.value.isStartedPlaying() }
    }

    @JvmStatic
    fun isAudioAdPlaying(placementID: String): Boolean {
        // A banner-only ID passes this existence check but still yields false, because only the
        // audio map is read below.
        val checkPlacementIsExist = isPlacementExist(placementID)
        if (!checkPlacementIsExist) {
            SdkLoggerImpl.w("IsAdPlaying failed, placement doesn't exist")
        }
        return checkPlacementIsExist && (
            synchronized(adUnitsLock) {
                adUnits[placementID]
            }?.isStartedPlaying() ?: false
            )
    }

    @JvmStatic
    fun isPlacementExist(placementID: String): Boolean {
        // The two locks are taken one after the other, never nested. The answer is therefore not
        // atomic across both maps.
        synchronized(adUnitsLock) {
            if (adUnits.containsKey(placementID)) return true
        }
        synchronized(displayBannerLock) {
            return displayBannerUnits.containsKey(placementID)
        }
    }

    @JvmStatic
    fun loadAd(placementID: String) {
        synchronized(displayBannerLock) {
            val unit = displayBannerUnits[placementID]
            if (unit != null) {
                if (!SdkInitializationState.isInitialized()) {
                    // Before initialization, the first call queues the ID. A second call while it
                    // is still queued reports an error through the unit and queues nothing more.
                    if (!pendingLoadPlacements.contains(placementID)) {
                        SdkLoggerImpl.w("SDK is not initialized. Ad unit creation and Ad load will be done automatically after a successful initialization.")
                        pendingLoadPlacements.add(placementID)
                    } else {
                        SdkLoggerImpl.w("Another loadAd is triggered and waiting for a response.")
                        unit.triggerMultipleLoadAdCallsDuringHoldError()
                    }
                } else {
                    SdkLoggerImpl.i("Loading ad for ${describePlacement(placementID)}.")
                    unit.loadAd()
                }
            } else {
                SdkLoggerImpl.w("loadAd failed, ${describePlacement(placementID)} has not been created.")
            }
        }
    }

    @JvmStatic
    fun removeAd(placementID: String) {
        val foundAdUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (foundAdUnit != null) {
            foundAdUnit.removeAd()
        } else {
            synchronized(displayBannerLock) {
                val displayBannerUnit = displayBannerUnits[placementID]
                if (displayBannerUnit != null) {
                    SdkLoggerImpl.i("Removing ad for ${describePlacement(placementID)}.")
                    displayBannerUnit.removeAd()
                } else {
                    SdkLoggerImpl.w("removeAd failed, ${describePlacement(placementID)} has not been created.")
                }
            }
        }
    }

    @JvmStatic
    fun resumeAd(placementID: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.resumeAd()
        } else {
            SdkLoggerImpl.w("ResumeAd failed, placement doesn't exist")
        }
    }

    /**
     * Applies to banner placements only. The AdapterInformation is built before the lock is taken.
     */
    @JvmStatic
    fun setAdapterInformation(placementID: String, mediationName: String, mediationVersion: String, adapterVersion: String) {
        val adapterInformation = AdapterInformation(mediationName, mediationVersion, adapterVersion)
        synchronized(displayBannerLock) {
            val displayBannerUnit = displayBannerUnits[placementID]
            if (displayBannerUnit != null) {
                displayBannerUnit.setAdapterInformation(adapterInformation)
                SdkLoggerImpl.i("Adapter information set for ${describePlacement(placementID)}: $adapterInformation")
            } else {
                SdkLoggerImpl.w("setAdapterInformation failed, ${describePlacement(placementID)} has not been created.")
            }
        }
    }

    @JvmStatic
    fun setAudioListener(adListener: AdListener?) {
        // The field is written outside the lock, then pushed to every existing unit under it.
        audioListener = adListener
        synchronized(adUnitsLock) {
            for (it in adUnits.values) {
                it.setAudioAdListener(adListener)
            }
            SdkLoggerImpl.i("Audio listener set")
        }
    }

    @JvmStatic
    fun setAudioOnlyAnimationColor(placementID: String, hexColor: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.visualizationManager.setAudioOnlyAnimationColor(hexColor)
        } else {
            SdkLoggerImpl.w("SetAudioOnlyAnimation failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setAudioOnlyBackgroundColor(placementID: String, hexColor: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.visualizationManager.setAudioOnlyBackgroundColor(hexColor)
        } else {
            SdkLoggerImpl.w("SetAudioOnlyBackground failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setAutoResumeAdsActivitiesList(placementID: String, activities: List<Class<out Activity>>) {
        val unit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (unit != null) {
            // Converting to a set collapses duplicate activity classes.
            unit.setWhitelistedActivities(activities.toSet())
        } else {
            SdkLoggerImpl.w("setAutoResumeAdsActivitiesList failed, ${describePlacement(placementID)} has not been created.")
        }
    }

    @JvmStatic
    fun setBannerPosition(placementID: String, position: AdPosition.BannerPosition) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.setBannerPosition(position)
        } else {
            SdkLoggerImpl.w("SetBannerPosition failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setCustomTag(placementID: String, tag: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.setCustomTag(tag)
        } else {
            synchronized(displayBannerLock) {
                val displayBannerUnit = displayBannerUnits[placementID]
                if (displayBannerUnit != null) {
                    SdkLoggerImpl.i("Setting custom tag for ${describePlacement(placementID)}: $tag")
                    displayBannerUnit.setCustomTag(tag)
                } else {
                    SdkLoggerImpl.w("setCustomTag failed, ${describePlacement(placementID)} has not been created.")
                }
            }
        }
    }

    @JvmStatic
    fun setDisplayListener(displayListener: DisplayListener?) {
        this.displayListener = displayListener
        synchronized(displayBannerLock) {
            for (displayBannerUnit in displayBannerUnits.values) {
                displayBannerUnit.setListener(displayListener)
            }
            SdkLoggerImpl.i("Display listener set")
        }
    }

    @JvmStatic
    fun setIconActionButtonPosition(placementID: String, position: AdUnit.ActionButtonPosition) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.setIconActionButtonPosition(position)
        } else {
            SdkLoggerImpl.w("SetIconActionButtonPosition failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setIconPosition(placementID: String, iconPosition: AdPosition.IconPosition, xOffset: Int, yOffset: Int) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.setIconPosition(iconPosition, xOffset, yOffset)
        } else {
            SdkLoggerImpl.w("SetIconPosition failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setIconRect(placementID: String, leftFrac: Float, bottomFrac: Float, rightFrac: Float, topFrac: Float, iconPositionOrdinal: Int) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            // The fractions and ordinal are forwarded unchanged, with no range check at this
            // level.
            adUnit.setIconRect(leftFrac, bottomFrac, rightFrac, topFrac, iconPositionOrdinal)
        } else {
            SdkLoggerImpl.w("setIconRect failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setIconSize(placementID: String, size: Int) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.setIconSize(size)
        } else {
            SdkLoggerImpl.w("SetIconSize failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setProgressBarColor(placementID: String, hexColor: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.visualizationManager.setProgressBarColor(hexColor)
        } else {
            SdkLoggerImpl.w("SetProgressBar failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setRewardedPopupBannerPosition(placementID: String, bannerPosition: AdPosition.BannerPosition) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.setRewardedPopupBannerPosition(bannerPosition)
        } else {
            SdkLoggerImpl.w("SetRewardedPopupBannerPosition failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setRewardedPopupIconPosition(placementID: String, iconPosition: AdPosition.IconPosition, xOffset: Int, yOffset: Int) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.setRewardedPopupIconPosition(iconPosition, xOffset, yOffset)
        } else {
            SdkLoggerImpl.w("SetRewardedPopupIconPosition failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun setRewardedPopupType(placementID: String, type: AdUnit.PopUpType) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.setRewardedPopUpType(type)
        } else {
            SdkLoggerImpl.w("SetRewardedPopupType failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun shouldPreserveGameAudio(placementID: String): Boolean {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        // False both for banner-only IDs and for unknown IDs.
        return adUnit?.isZeroVolumeAd() ?: false
    }

    @JvmStatic
    fun showAd(placementID: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.showAd()
        } else {
            synchronized(displayBannerLock) {
                val displayBannerUnit = displayBannerUnits[placementID]
                if (displayBannerUnit != null) {
                    SdkLoggerImpl.i("Showing ad for ${describePlacement(placementID)}.")
                    displayBannerUnit.showAd()
                } else {
                    SdkLoggerImpl.w("showAd failed, ${describePlacement(placementID)} has not been created.")
                }
            }
        }
    }

    @JvmStatic
    fun suspendAd(placementID: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.suspendAd()
        } else {
            SdkLoggerImpl.w("SuspendAd failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun trackAdShowBlocked(placementID: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.trackAdShowBlocked()
        } else {
            SdkLoggerImpl.w("TrackAdShowBlocked failed, placement doesn't exist")
        }
    }

    @JvmStatic
    fun trackRewardedOffer(placementID: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            adUnit.trackRewardedOffer()
        } else {
            SdkLoggerImpl.w("TrackRewardedOffer failed, placement doesn't exist")
        }
    }

    // A placement ID may carry an instance suffix after '*'; this returns the part before it.
    private fun getPlacementBaseId(placementId: String): String {
        // Split cuts at every '*' and keeps only the first part. For example, "a*b*c" gives "a",
        // and "*x" gives an empty string.
        return if (placementId.contains("*")) {
            placementId.split("*").first()
        } else {
            placementId
        }
    }

    /**
     * Lookup, release and removal happen outside any single lock section, so concurrent calls for
     * the same ID are not serialized here.
     */
    private fun createAdUnit(activity: Activity, adType: InternalPlacementType, placementID: String) {
        val adUnit = synchronized(adUnitsLock) {
            adUnits[placementID]
        }
        if (adUnit != null) {
            // If the reference yields null, it cannot match the given activity, so the old unit is
            // released and replaced.
            val currentActivity = adUnit.activityRef.get()
            if (currentActivity === activity) {
                return
            } else {
                adUnit.release()
                synchronized(adUnitsLock) {
                    adUnits.remove(placementID)
                }
            }
        }
        synchronized(adUnitsLock) {
            // Built and registered in one lock section, with the stored audio listener applied
            // before the unit becomes visible to other callers.
            val newAdUnit = AdUnit(activity, adType, placementID)
            adUnits[placementID] = newAdUnit
            newAdUnit.setAudioAdListener(audioListener)
        }
    }

    private fun getDisplayBannerFactory(): DisplayBannerFactory = displayBannerFactory

    private fun loadPendingAds() {
        synchronized(displayBannerLock) {
            // Iterates over a copy because entries are removed from the set inside the loop. An ID
            // whose controller is absent stays queued.
            val displayBannersToCreate = pendingLoadPlacements.toSet()
            displayBannersToCreate.forEach { placementId ->
                val displayBannerUnit = displayBannerUnits[placementId]
                // The lookup is by ID, so a controller that replaced an earlier one under the same
                // ID is the one that gets the load.
                if (displayBannerUnit != null) {
                    SdkLoggerImpl.d("Created new DisplayBannerAdUnit for ${describePlacement(placementId)}.")
                    SdkLoggerImpl.i("Loading ad for ${describePlacement(placementId)}.")
                    displayBannerUnit.loadAd()
                    pendingLoadPlacements.remove(placementId)
                }
            }
        }
    }

    private fun describePlacement(placementId: String): String {
        // Any ID containing '*' splits into at least two parts, so index 1 exists. "abc*2" becomes
        // "placementID: abc, instance(2)". "a*b*c" shows only "a" and "b", and "abc*" gives an
        // empty instance.
        return if (placementId.contains("*")) {
            val placementIdDetails = placementId.split("*")
            "placementID: ${placementIdDetails[0]}, instance(${placementIdDetails[1]})"
        } else {
            "placementID: $placementId"
        }
    }
}
