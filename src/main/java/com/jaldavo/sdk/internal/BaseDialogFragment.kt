/*
 * A base dialog fragment that puts a subclass's content inside a shared layout, may blur and dim
 * what lies behind it, plays popup sounds, reports a continue event to analytics when removed, and
 * records touches for a heatmap. onAttach takes the host activity and its navigator, which later
 * steps read. onCreate sets the style, gets the heatmap manager and starts watching whether
 * heatmaps are on. onCreateView builds the base layout, the optional blur view and the subclass
 * content. onStart sizes and dims the window and wraps its callback so touches reach the recorder.
 * Gestures are buffered and sent in batches, and any left over are sent when the view is
 * destroyed.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.rentania.utils.CrashLogger
import com.rentania.utils.AppContext
import com.rentania.mpuzzle.android.game.fragments.dialog.BlurHelper
import com.evrito.feature.backgrounds.domain.Background
import app.heatmap.HeatmapGestureDetector

abstract class BaseDialogFragment : DialogFragment(), BackNavigable {
    /**
     * Set in onAttach; the cast there throws ClassCastException if the host is not a
     * FragmentLikeActivity.
     */
    protected lateinit var mActivity: FragmentLikeActivity
    protected lateinit var mNavigation: ScreenNavigator2
    private lateinit var mBaseView: View
    /**
     * Readable from outside but only changed through updateAcceptState.
     */
    var isAccepted: Boolean = false
        private set
    /**
     * Value reported by sendContinueEvent when the fragment is removed in onDestroy.
     */
    private var needContinueEvent: Boolean = false
    private var blurView: View? = null
    protected lateinit var mContainerView: ViewGroup
    private var rootContainerView: View? = null
    private lateinit var heatmapManager: HeatmapManager
    private var heatmapRecorder: HeatmapGestureDetector? = null
    /**
     * Filled in by setupWindow and attached to every heatmap batch; they stay 0 if setupWindow has
     * not run, for example when the activity was already finishing in onStart.
     */
    private var windowWidth = 0
    private var windowHeight = 0
    /**
     * When false, sendContinueEvent reports nothing; toggled by setEventsSending.
     */
    private var sendEvents: Boolean = true
    /**
     * Gesture buffer: onHeatmapGesture sends it on reaching 20 entries, and onDestroyView sends
     * whatever is left.
     */
    private val heatmapGestures = mutableListOf<RawItemList>()
    protected abstract val isFullScreen: Boolean
    protected val leftMargin: Int
        get() = 0

    abstract val screenName: String

    protected abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View

    override fun canGoBack(): Boolean = true

    open fun close() {
        dismiss()
    }

    /**
     * Every dismiss path first plays the closing sound via resetPopups, and uses the
     * state-loss-tolerant dismiss so it does not throw after the host has saved its state.
     */
    override fun dismiss() {
        resetPopups()
        dismissAllowingStateLoss()
    }

    open val fragmentTagName: String
        get() = getFragmentTag(javaClass)

    protected fun isViewCreated(): Boolean = view != null

    protected open fun needBlurBackground(): Boolean = !isFullScreen

    protected open fun needDimBackground(): Boolean = true

    /**
     * Stops any sound already playing before the popup sound, so the closing sound is not mixed
     * with them.
     */
    protected open fun resetPopups() {
        SoundManager.getInstance().stopSounds()
        SoundManager.getInstance().playSound(R.raw.default_popup)
    }

    protected open fun playOpenSound() {
        SoundManager.getInstance().playSound(R.raw.default_popup)
    }

    protected open fun sendContinueEvent(isContinued: Boolean) {
        val screenName = screenName
        // An empty screenName turns off the event entirely, whatever sendEvents says.
        if (screenName.isEmpty()) {
            return
        }
        if (sendEvents) {
            AnalyticsManager.getInstance().sendContinueEvent(screenName, isContinued)
        }
    }

    /**
     * Sets both flags to one value, e.g. updateAcceptState(true) makes the event on removal report
     * true.
     */
    fun updateAcceptState(isAccepted: Boolean) {
        updateAcceptState(isAccepted, isAccepted)
    }

    protected fun updateAcceptState(isAccepted: Boolean, needContinueEvent: Boolean) {
        this.isAccepted = isAccepted
        this.needContinueEvent = needContinueEvent
    }

    fun setContinueEventNeeded(needContinueEvent: Boolean) {
        this.needContinueEvent = needContinueEvent
    }

    protected fun setEventsSending(needSend: Boolean) {
        sendEvents = needSend
    }

    protected open fun setupWindow() {
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Without dim, the dim flag is still set but with amount 0, so nothing behind the dialog
        // darkens.
        if (!needDimBackground()) {
            val attributes = window.attributes
            attributes.dimAmount = 0.0f
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes = attributes
        }
        // Uses the 0.4 dim only when blur is allowed and wanted; if dim is wanted but blur is not
        // (by default, full-screen dialogs), the window's own dim settings stay.
        if (isBlurAllowed() && needBlurBackground() && needDimBackground()) {
            val attributes = window.attributes
            attributes.dimAmount = 0.4f
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes = attributes
        }
        // Wraps the window callback so touches reach the heatmap recorder
        val callback = window.callback
        // A callback that is already wrapped is kept as it is. A null callback throws in
        // HeatmapWindowCallback.
        if (callback !is HeatmapWindowCallback) {
            window.callback = HeatmapWindowCallback(callback)
        }
        // Recorded so heatmap coordinates can be read against the window size.
        windowWidth = WindowHelper.getWidth(window)
        windowHeight = WindowHelper.getHeight(window)
    }

    protected open fun createBaseViewClickListener(): View.OnClickListener? =
        View.OnClickListener { view -> closeOnCancelClick(view) }

    protected fun createCloseClickListener(): View.OnClickListener =
        View.OnClickListener { view -> closeOnCancelClick(view) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentLikeActivity
        mNavigation = mActivity.navigation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment is being recreated, so the opening sound is not
        // played again.
        if (savedInstanceState == null) {
            playOpenSound()
        }
        setStyle(STYLE_NORMAL, R.style.BaseDialogFragmentWithEnterExitAnimation)
        val context = AppContext.getInstance().appContext
        // The application context must implement LegacyDIProvider, otherwise this cast throws.
        heatmapManager = (context as LegacyDIProvider).provideHeatmapManager()
        setupHeatmap()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        CrashLogger.log("DialogFragmentCreateView", screenName)
        val view = inflater.inflate(R.layout.fragment_dialog_base, container, false)
        mBaseView = view
        setBaseViewClickListener(createBaseViewClickListener())
        val blurContainer = getBlurContainer()
        // Blur needs all three: the activity must contain the blur container, the current content
        // must allow blur, and this dialog must want it.
        if (blurContainer != null && isBlurAllowed() && needBlurBackground()) {
            blurContainer.visibility = View.VISIBLE
            val blur = createBlurView(inflater.context)
            blurView = blur
            blurContainer.addView(blur)
            ViewHelper.setBackground(blurView!!, null)
            blurView!!.visibility = View.VISIBLE
            LayoutHelper.runAfterLayout(mActivity.findViewById<View>(R.id.root)) { blurBackground() }
        }
        mContainerView = mBaseView.findViewById(R.id.container)
        val leftMargin = leftMargin
        if (leftMargin != 0) {
            (mContainerView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(leftMargin, 0, 0, 0)
        }
        // Full-screen dialogs replace the container's layout params with centred match-parent
        // ones, which also drops any margin set just above.
        if (isFullScreen) {
            mContainerView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER,
            )
        }
        val contentView = createContentView(inflater, mContainerView)
        mContainerView.addView(contentView)
        return mBaseView
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving separates a real removal from destruction for recreation, so the continue
        // event goes out once, on a real close.
        if (isRemoving) {
            sendContinueEvent(needContinueEvent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the blur setup from onCreateView: hides the view, detaches it and makes the
        // shared container invisible again.
        if (blurView != null) {
            blurView!!.visibility = View.GONE
            val blurContainer = getBlurContainer()
            if (blurContainer != null) {
                blurContainer.removeView(blurView)
                blurContainer.visibility = View.INVISIBLE
            }
        }
        // Sends gestures that never reached the 20-item threshold.
        flushHeatmapGestures()
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, keeps sound-listening subclasses registered only while the
        // fragment is resumed.
        if (this is SoundListener) {
            SoundManager.getInstance().removeListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this is SoundListener) {
            SoundManager.getInstance().addListener(2, this)
        }
    }

    override fun onStart() {
        super.onStart()
        // No window setup once the host activity is finishing.
        if (mActivity.isFinishing) {
            return
        }
        setupWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentViewHelper.onViewCreated(this)
        rootContainerView = view.findViewById(R.id.root_container)
        // The base layout must contain root_container, otherwise this throws a
        // NullPointerException.
        InsetsHelper.applyInsets(view, rootContainerView!!, null, null)
    }

    // Sends the collected heatmap gestures as one batch
    private fun flushHeatmapGestures() {
        if (heatmapGestures.isNotEmpty()) {
            // toList makes a new list, so the batch keeps its gestures after the buffer is cleared
            // below.
            val gesturesCopy = heatmapGestures.toList()
            val heatmapBatch = HeatmapBatch(
                gestures = gesturesCopy,
                screenWidth = windowWidth,
                screenHeight = windowHeight,
                screenId = screenName,
            )
            heatmapManager.send(heatmapBatch)
            heatmapGestures.clear()
        }
    }

    private fun setBaseViewClickListener(listener: View.OnClickListener?) {
        mBaseView.setOnClickListener(listener)
    }

    private fun setupHeatmap() {
        // Runs in lifecycleScope, so collection stops when the fragment is destroyed. Turning
        // heatmaps off drops the recorder; turning them on again makes a new one with a new start
        // time, while repeated true values keep the current one.
        lifecycleScope.launch {
            heatmapManager.isEnabled().collect { enabled ->
                if (enabled) {
                    if (heatmapRecorder == null) {
                        heatmapRecorder = createRecorder()
                    }
                } else {
                    heatmapRecorder = null
                }
            }
        }
    }

    private fun blurBackground() {
        val root: View = mActivity.findViewById(R.id.root)
        BlurHelper.blur(root, blurView!!, 0.25f, 10)
    }

    private fun closeOnCancelClick(view: View) {
        // Taps on the background or on a close button close the dialog only when it is cancelable.
        if (this.isCancelable) {
            close()
        }
    }

    // No blur over the puzzle selector and over content that must stay unblurred
    private fun isBlurAllowed(): Boolean {
        val contentFragment = mActivity.contentFragment
        return contentFragment !is PuzzleSelectorFragment && contentFragment !is NoBlurFragment
    }

    private fun createBlurView(context: Context): View {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return view
    }

    private fun createRecorder(): HeatmapGestureDetector {
        val context = requireContext()
        val currentTimeMillis = System.currentTimeMillis()
        return HeatmapGestureDetector(context, currentTimeMillis) { heatmapGesture -> onHeatmapGesture(heatmapGesture) }
    }

    private fun onHeatmapGesture(heatmapGesture: RawItemList) {
        heatmapGestures.add(heatmapGesture)
        // For example, the 20th gesture sends all 20 in one batch and empties the buffer.
        if (heatmapGestures.size >= 20) {
            flushHeatmapGestures()
        }
    }

    private fun getBlurContainer(): ViewGroup? = mActivity.findViewById(R.id.dialogBlurBackgroundContainer)

    /**
     * An inner class, so it reads the dialog's current recorder on each touch; the recorder sees
     * the touch before normal dispatch, and touches are not recorded while the recorder is null.
     */
    inner class HeatmapWindowCallback(callback: Window.Callback?) : DelegatingWindowCallback(callback!!) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            heatmapRecorder?.onTouchEvent(event)
            return super.dispatchTouchEvent(event)
        }
    }

    companion object {
        @JvmStatic
        fun getFragmentTag(clazz: Class<out BaseDialogFragment>): String = clazz.name
    }
}
