/*
 * Base fragment that binds to its FragmentLikeActivity host on attach and runs shared steps from
 * lifecycle callbacks: page-open analytics on fresh creation, background and top-bar setup, and
 * music delegate registration while resumed. Heatmap recording is switched by a HeatmapManager
 * flow whose HeatmapEnabledCollector creates or drops the recorder. Touches reach the recorder
 * through dispatchTouchEvent, and gestures are submitted in batches of 20 or when the view is
 * destroyed.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler
import com.rentania.utils.AppContext
import audio.AmbientMusicListener
import app.heatmap.HeatmapGestureDetector

abstract class BaseFragment2 : Fragment(), BackHandler {

    @JvmField
    protected var isFreshCreate = false

    private var isAttached = false

    /**
     * Set in onAttach; getHostActivity and everything built on it throw
     * UninitializedPropertyAccessException if called earlier.
     */
    private lateinit var mActivity: FragmentLikeActivity

    private lateinit var mNavigation: ScreenNavigator2

    private lateinit var heatmapManager: HeatmapManager

    private var heatmapRecorder: HeatmapGestureDetector? = null

    private val heatmapGestures = mutableListOf<RawItemList>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is any other activity type.
        setHostActivity(context as FragmentLikeActivity)
        setNavigation(getHostActivity().navigation)
        isAttached = true

        val metrics: DisplayMetrics = getHostActivity().resources.displayMetrics
        val windowManager =  getHostActivity().windowManager
        // getMetrics fills the passed object in place, so the resources' DisplayMetrics are
        // overwritten with the default display's values.
        windowManager.defaultDisplay.getMetrics(metrics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation counts as a page open; recreation from saved state and an empty
        // screen name are both skipped.
        if (savedInstanceState == null) {
            getScreenName().takeIf(String::isNotEmpty)?.let {
                AnalyticsManager.getCurrentInstance().trackPageOpened(it)
            }
        }

        // Stays true only until onDestroyView, so a view recreated later without a new onCreate
        // sees false.
        isFreshCreate = savedInstanceState == null
        // Must run before setupHeatmap, which collects from heatmapManager; the application
        // context has to be a LegacyDIProvider or the cast throws.
        heatmapManager = (AppContext.getInstance().getAppContext() as LegacyDIProvider).heatmapManager
        setupHeatmap()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger9.log("FragmentCreateView", getScreenName())
        return createView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFreshCreate = false
        // Clears the host's deep-link state when it matches this fragment's tag name.
        if (getHostActivity().isOpenedFromDeepLink(getFragmentTagName())) {
            getHostActivity().resetDeepLinkFragment()
        }
        // Submits any partial batch, e.g. 7 leftover gestures, so they are not held past the
        // view's lifetime.
        flushGestures()
    }

    override fun onDetach() {
        isAttached = false
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Only AmbientMusicListener screens register. The delegate is added in onResume and removed
        // here, so it gets callbacks only while resumed.
        if (this is AmbientMusicListener) {
            MusicPlayerManager.getInstance().removeDelegate(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this is AmbientMusicListener) {
            MusicPlayerManager.getInstance().addDelegate(1,this)
        }
    }

    override fun onStart() {
        super.onStart()
        setupTopBar()
    }

    override fun onStop() {
        super.onStop()
        getHostActivity().stopMetronome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBackground()
    }

    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View?

    protected open fun shouldFillBackground(): Boolean {
        return true
    }

    protected open fun applyBackground() {
        getHostActivity().setBackgroundResource(
            getBackgroundRes(),
            shouldFillBackground()
        )
    }

    protected open fun getBackgroundRes(): Int {
        return AppDrawables.main_bg
    }

    abstract fun getScreenName(): String

    open fun getFragmentTagName(): String = getFragmentTag(javaClass)

    override fun allowsBack(): Boolean {
        return true
    }

    protected fun setHostActivity(activity: FragmentLikeActivity) {
        this.mActivity = activity
    }

    protected fun setNavigation(navigation: ScreenNavigator2) {
        this.mNavigation = navigation
    }

    protected fun getHostActivity() = mActivity

    protected fun getNavigation2() = mNavigation

    protected fun getTopBar() = getHostActivity().topBarFragment

    protected open fun setupTopBar() {
        configureTopBar(getTopBar())
    }

    private fun setupHeatmap() {
        // Collection lasts as long as lifecycleScope, i.e. until the fragment is destroyed; each
        // emitted flag goes to HeatmapEnabledCollector.
        lifecycleScope.launch {
            heatmapManager.isEnabled().collect(
                HeatmapEnabledCollector(this@BaseFragment2)
            )
        }
    }

    /**
     * requireContext throws if not attached; screenStartTime is the moment the recorder is
     * created, not when the fragment was.
     */
    private fun createHeatmapRecorder(): HeatmapGestureDetector =
        HeatmapGestureDetector(
            context = requireContext(),
            screenStartTime = System.currentTimeMillis(),
            onGestureReady = ::onHeatmapGesture
        )

    /**
     * Runs for each gesture the recorder reports; with 19 buffered, the next one makes 20 and
     * triggers a flush.
     */
    private fun onHeatmapGesture(gesture: RawItemList) {
        heatmapGestures.add(gesture)
        // Send the gestures in batches of 20
        if (heatmapGestures.size >= 20) {
            flushGestures()
        }
    }

    private fun flushGestures() {
        if (heatmapGestures.isNotEmpty()) {
            // toList snapshots the buffer, so clearing it afterwards does not empty the submitted
            // batch.
            val batch = HeatmapBatch(
                activities = heatmapGestures.toList(),
                screenWidth = ViewLocationUtils.getScreenWidth(
                    getHostActivity()
                ),
                screenHeight = ViewLocationUtils.getScreenHeight(
                    getHostActivity()
                ),
                screenName = getScreenName()
            )
            heatmapManager.submit(batch)
            heatmapGestures.clear()
        }
    }

    protected open fun configureTopBar(topBar: TopBarPresenter2) {
        topBar.refreshPanels()
        // Only top-level fragments show the top bar and init its views; nested fragments just
        // refresh panels.
        if (!hasParentFragment()) {
            getHostActivity().showTopBar(this)
            topBar.initViews()
        }
    }

    private fun hasParentFragment() = parentFragment != null

    protected fun hasView() = view != null

    protected fun isViewDetached() = view == null

    open fun getOpenButtonRes(): Int {
        return MusicTrackRes.default_btn_open
    }

    open fun onEnabledAreaChanged(enabledArea: RectF?) {}

    open fun isModal(): Boolean {
        return false
    }

    fun dispatchTouchEvent(event: MotionEvent) {
        // Does nothing while heatmaps are disabled, since the recorder is null then.
        heatmapRecorder?.onTouch(event)
    }

    companion object {

        @JvmStatic
        fun getFragmentTag(c: Class<out BaseFragment2>): String =
            c.name

        /**
         * These accessors let HeatmapEnabledCollector reach the private recorder and its factory.
         */
        fun obtainRecorder(fragment: BaseFragment2) = fragment.createHeatmapRecorder()

        fun getRecorder(fragment: BaseFragment2) = fragment.heatmapRecorder

        fun getHeatmapManager(fragment: BaseFragment2) = fragment.heatmapManager

        fun setRecorder(fragment: BaseFragment2, recorder: HeatmapGestureDetector?) {
            fragment.heatmapRecorder = recorder
        }
    }
}
