package com.rentania.mpuzzle.android.game.fragments

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import audio.AmbientMusicListener
import audio.MusicManager
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.ViewUtils
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.heatmap.data.HeatmapGestureGroup
import com.evrito.feature.heatmap.data.HeatmapScreenData
import app.di4.MainComponent
import app.heatmap.HeatmapDataSink
import app.heatmap.HeatmapGestureDetector
import kotlinx.coroutines.launch

/**
 * Base for app fragments: the host must be a FragmentLikeActivity, and heatmap gestures,
 * analytics, background and top bar are wired up here.
 */
abstract class BaseFragment : Fragment(), TopBarOwner {

    abstract fun getFragmentName(): String

    companion object {
        @JvmStatic
        fun getFragmentTag(clazz: Class<out BaseFragment?>) = clazz.name
    }

    /**
     * Holder activity
     */
    lateinit var mActivity: FragmentLikeActivity
        protected set
    /**
     * Navigation manager
     */
    protected lateinit var mNavigation: AppNavigator
    /**
     * Shows that fragment is launched first time (just after created).
     * Turns to FALSE in onDestroyView().
     */
    @JvmField
    protected var isFirstLaunch = false
    /**
     * Whether fragment is attached or not
     */
    private var isAttached = false

    private lateinit var heatmapManager: HeatmapDataSink
    private var heatmapRecorder: HeatmapGestureDetector? = null
    private val gestures = mutableListOf<HeatmapGestureGroup>()

    /**
     * The recorder's start time is its creation time, and each recognized gesture goes to
     * recordGesture.
     */
    private fun createHeatmapRecorder(): HeatmapGestureDetector {
        return HeatmapGestureDetector(
            requireContext(),
            System.currentTimeMillis(),
            ::recordGesture
        )
    }

    private fun recordGesture(heatmapGesture: HeatmapGestureGroup) {
        gestures.add(heatmapGesture)
        // Gestures are sent in batches
        if (gestures.size >= 20) {
            // The 20th gesture triggers a send, and sending clears the list, so a batch never
            // exceeds 20.
            sendHeatmapData()
        }
    }

    private fun isNested() = parentFragment != null

    open fun getFragmentTag(): String = getFragmentTag(javaClass)

    protected open val backgroundResId: Int
        get() = DrawableResourceIds.main_bg

    private fun sendHeatmapData() {
        // With no buffered gestures, nothing is sent.
        if (gestures.isEmpty()) return

        HeatmapScreenData(
            gestures.toList(),
            ViewUtils.getActivityWidth(mActivity),
            ViewUtils.getActivityHeight(mActivity),
            getFragmentName()
        ).let(heatmapManager::sendScreenData)

        gestures.clear()
    }

    private fun setupHeatmap() {
        // Collection runs in lifecycleScope until the fragment is destroyed. Enabling keeps an
        // existing recorder; disabling drops it, so later touches are ignored, while buffered
        // gestures wait for the next flush.
        lifecycleScope.launch {
            heatmapManager.isEnabled().collect { enabled ->
                if (enabled) {
                    if (heatmapRecorder == null) {
                        heatmapRecorder = createHeatmapRecorder()
                    }
                } else {
                    heatmapRecorder = null
                }
            }
        }
    }

    protected abstract fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    open val backButtonSoundId: Int
        /**
         * Return resource id of raw sound
         * @return resource id
         */
        get() = RawResources.default_btn_open

    /**
     * Checks is fragment view were created and not null
     * @return TRUE if view is not null
     */
    fun hasView(): Boolean {
        return view != null
    }

    /**
     * Checks if view where destroyed
     * @return TRUE if view is null
     */
    val isViewDestroyed: Boolean
        get() = view == null

    /**
     * Return is backgroud enabled. If "false" the bg image will be replaced with bg color.
     *
     * @return true if bg should have Game bg image
     */
    protected open val isBackgroundEnabled: Boolean
        get() = true

    /**
     * Return top bar.
     *
     * @return top bar
     */
    protected val topBar: TopBarView
        get() = mActivity.topBarFragment

    /**
     * Set background for fragment
     */
    protected open fun applyBackground() {
        mActivity.setBackgroundResource(backgroundResId, isBackgroundEnabled)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a FragmentLikeActivity.
        mActivity = context as FragmentLikeActivity
        mNavigation = mActivity.navigation
        isAttached = true
        val density = mActivity.resources.displayMetrics
        // Fills the activity's resource display metrics in place from the default display.
        mActivity.windowManager.defaultDisplay.getMetrics(density)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page-open analytics fire only on fresh creation, not on state restore, and are skipped
        // for an empty name.
        if (savedInstanceState == null) {
            val fragmentName = getFragmentName()
            if (fragmentName.isNotEmpty()) {
                EvritoAnalyticsManager.getInstance().sendPageOpened(fragmentName)
            }
        }
        isFirstLaunch = savedInstanceState == null
        // The application context must implement MainComponent. heatmapManager has to be set
        // before setupHeatmap reads it.
        heatmapManager = (AppContext.getInstance().appContext as MainComponent).heatmapManager
        setupHeatmap()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Records the fragment name for crash reports before inflation, which may fail.
        CrashLogger.setString("FragmentCreateView", getFragmentName())
        return getContentView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLaunch = false
        if (mActivity.isOpenedFromDeepLink(getFragmentTag()))
            mActivity.resetDeepLinkFragment()
        // Flushes any partial batch (under 20) when the view goes away.
        sendHeatmapData()
    }

    override fun onDetach() {
        isAttached = false
        super.onDetach()
    }

    /**
     * Callback for hardware back button click event
     *
     * @return should be false if fragment shouldn't handle this event
     */
    open fun onHardwareBackPressed(): Boolean {
        return false
    }

    fun onHeatmapTouchEvent(event: MotionEvent) {
        // Touches are dropped while no recorder exists.
        heatmapRecorder?.onTouchEvent(event)
    }

    override fun onPause() {
        super.onPause()
        if (this is AmbientMusicListener)
            // Paired with the registration in onResume, so the delegate is only active while
            // resumed.
            MusicManager.getInstance().unregisterAmbientMusicDelegate(this)
    }

    /**
     * Callback for user click outside given rect area
     *
     * @param enabledArea - enable rect area user can touch.
     */
    open fun onPressOutsideEnabledArea(enabledArea: RectF?) {}

    override fun onResume() {
        super.onResume()
        if (this is AmbientMusicListener)
            MusicManager.getInstance().registerAmbientMusicDelegate(1, this)
    }

    override fun onStart() {
        super.onStart()
        refreshTopBar()
    }

    override fun onStop() {
        super.onStop()
        mActivity.stopMetronome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBackground()
    }

    /**
     * Refresh top bar. Can be used from child fragments.
     */
    protected open fun refreshTopBar() {
        setupTopBar(topBar)
    }

    /**
     * Initialize top bar view
     *
     * @param topBar - top bar view
     */
    protected open fun setupTopBar(topBar: TopBarView) {
        topBar.updateTopBar()
        // Nested fragments only update the top bar; only top-level fragments show it and reset it
        // to the defaults.
        if (!isNested()) {
            mActivity.showTopBar(this)
            topBar.setDefault()
        }
    }

    /**
     * Set top bar settings always on top or can them hide.
     * To hide topbar use [TopBarView].hide()
     */
    override fun topBarAlwaysOnTop(): Boolean = true
}
