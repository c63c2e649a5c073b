/*
 * Base for the game's dialogs: it wraps a subclass's content in a shared layout, stretches the
 * dialog window to full size, adjusts dimming, and may place a blur layer in the host activity. It
 * also records touch gestures for a heatmap and sends closed-dialog analytics. Lifecycle order
 * matters. onAttach stores the activity and navigation, onCreate starts heatmap collection, and
 * onCreateView builds the layout. onStart sizes the window and wraps its callback, onDestroyView
 * removes the blur layer and flushes gestures, and onDestroy reports the close when the fragment
 * is really removed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog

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

import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import app.heatmap.HeatmapDataSink
import app.heatmap.HeatmapGestureDetector

import audio.AmbientMusicListener
import audio.MusicManager

import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.activities.DisplayCutoutHelper
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.TopBarOwner
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.ViewUtils2
import com.rentania.utils.ViewUtils
import com.rentania.utils.analytics.EvritoAnalyticsManager

import com.evrito.feature.heatmap.data.HeatmapGestureGroup
import com.evrito.feature.heatmap.data.HeatmapScreenData

import app.di4.MainComponent
import kotlinx.coroutines.launch

import ui.immersive.ImmersiveMode
import android.view.WindowCallbackWrapper

/**
 * Subclasses supply isFullScreen, getContentView and getDialogName. They may override dimming,
 * blur, sounds and the background click behaviour.
 */
abstract class BaseDialogFragment : DialogFragment(), TopBarOwner {
    private lateinit var baseView: View
    private lateinit var containerView: ViewGroup
    private lateinit var activity: FragmentLikeActivity
    private lateinit var navigation: AppNavigator
    /**
     * Both result flags are written by setResult or the public setters. needContinueEvent is the
     * value reported to sendDialogClosedAnalytics in onDestroy.
     */
    private var actionAccepted = false
    private var needContinueEvent = false
    /**
     * Non-null only when the activity has a blur container, the content fragment is neither the
     * puzzle selector nor the game, and blur is enabled.
     */
    private var blurView: View? = null
    private var rootContainerView: View? = null
    private lateinit var heatmapManager: HeatmapDataSink
    /**
     * Null while the heatmap is disabled, so the touch wrapper then passes events through
     * untouched.
     */
    private var heatmapOverlay: HeatmapGestureDetector? = null
    /**
     * Gesture buffer; it is flushed when it reaches 20 entries and again in onDestroyView.
     */
    private val heatmapGestures = mutableListOf<HeatmapGestureGroup>()
    /**
     * Measured in applyWindowParams, so both stay 0 until onStart has run.
     */
    private var windowWidth: Int = 0
    private var windowHeight: Int = 0

    private var needSendAnalytics: Boolean = true

    private inner class TouchInterceptCallback(
        callback: Window.Callback,
        private val owner: BaseDialogFragment
    ) : WindowCallbackWrapper(callback) {
        /**
         * Every touch reaches the heatmap detector first. Its return value is ignored, so normal
         * dispatch to the dialog always follows.
         */
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            // Пытаемся отправить событие в heatmapOverlay
            owner.heatmapOverlay?.onTouchEvent(event)

            return super.dispatchTouchEvent(event)
        }
    }

    // --- Основной приватный метод для отправки ---
    private fun sendHeatmap() {
        // An empty buffer sends nothing. toList hands the sink a separate list, so the clear below
        // cannot change the sent data.
        if (heatmapGestures.isNotEmpty()) {
            val data = HeatmapScreenData(
                heatmapGestures.toList(),
                windowWidth,
                windowHeight,
                getDialogName()
            )
            heatmapManager.sendScreenData(data)
            heatmapGestures.clear()
        }
    }

    private fun setBaseViewClickListener(listener: View.OnClickListener?) {
        baseView.setOnClickListener(listener)
    }

    private fun setupHeatmap() {
        // The collector lives in lifecycleScope and stops when the fragment is destroyed.
        // heatmapManager must already be set when this runs.
        lifecycleScope.launch {
            heatmapManager.isEnabled().collect { enabled ->
                if (enabled) {
                    // Repeated true emissions keep the existing detector and its start time
                    // instead of creating a new one.
                    if (heatmapOverlay == null) {
                        heatmapOverlay = createHeatmapOverlay()
                    }
                } else {
                    // Turning the heatmap off drops the detector, but gestures already buffered
                    // stay until the next flush.
                    heatmapOverlay = null
                }
            }
        }
    }

    protected fun setResult(isActionAccepted: Boolean, needContinueParentEvent: Boolean) {
        actionAccepted = isActionAccepted

        needContinueEvent = needContinueParentEvent
    }

    protected fun setActivity(activity: FragmentLikeActivity) {
        this.activity = activity
    }

    protected fun setContainerView(containerView: ViewGroup) {
        this.containerView = containerView
    }

    protected fun setNavigation(navigation: AppNavigator) {
        this.navigation = navigation
    }

    protected fun setNeedSendAnalytics(needSendAnalytics: Boolean) {
        this.needSendAnalytics = needSendAnalytics
    }

    protected open fun applyWindowParams() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Non-dimmed dialogs get a dim amount of 0 while FLAG_DIM_BEHIND stays set.
        if (!isDimmed()) {
            val lp = window.attributes
            lp.dimAmount = 0f
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes = lp
        }

        // A 0.4 dim is applied only when the dialog is dimmed, blur is enabled and the content is
        // not the selector or game. In other dimmed cases the window attributes are left as the
        // theme sets them.
        if (isContentNotSelector()) {
            if (isBlurEnabled()) {
                if (isDimmed()) {
                    val lp = window.attributes
                    lp.dimAmount = 0.4f
                    lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    window.attributes = lp
                }
            }
        }

        val originalCallback = window.callback
        // onStart can run several times. This check keeps the window callback from being wrapped
        // again on each start.
        if (originalCallback !is TouchInterceptCallback) {
            window.callback = TouchInterceptCallback(originalCallback, this@BaseDialogFragment)
        }
        // The window size is stored with each heatmap payload.
        windowWidth = ViewUtils.getWindowWidth(window)
        windowHeight = ViewUtils.getWindowHeight(window)
    }

    protected open fun sendDialogClosedAnalytics(isContinued: Boolean) {
        val dialogName = getDialogName()
        // Dialogs with an empty name never report closing. needSendAnalytics can also switch the
        // report off.
        if (dialogName.isEmpty()) return
        if (needSendAnalytics) {
            EvritoAnalyticsManager.getInstance().sendDialogClosed(dialogName, isContinued,)
        }
    }

    private fun isContentNotSelector(): Boolean {
        // Dim and blur depend on which fragment the host activity currently shows as content.
        val content = requireFragmentActivity().contentFragment
        return content !is PuzzleSelectorFragment && content !is GameFragment
    }

    open fun close() {
        dismiss()
    }

    /**
     * Every dismissal, including close() from the background or cancel listeners, plays the close
     * sound. State loss is allowed, so dismissing after onSaveInstanceState does not throw.
     */
    override fun dismiss() {
        playCloseSound()
        dismissAllowingStateLoss()
    }

    protected open fun isDimmed(): Boolean {
        return true
    }

    protected abstract fun isFullScreen(): Boolean

    fun isActionAccepted(): Boolean {
        return actionAccepted
    }

    /**
     * The default closes only when the dialog is cancelable. An override may return null, which
     * clears the background listener.
     */
    protected open fun createBackgroundClickListener(): View.OnClickListener? {
        return View.OnClickListener { v ->
            if (this.isCancelable) {
                close()
            }
        }
    }

    protected fun createCancelClickListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            if (this.isCancelable) {
                close()
            }
        }
    }

    protected val topMarginPx: Int
        get() {
            return 0
        }

    /**
     * A plain full-size view added to the blur container, and used as the target of the blurred
     * window background.
     */
    private fun createTouchBlocker(context: Context): View {
        val touchBlocker = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return touchBlocker
    }

    private fun createHeatmapOverlay(): HeatmapGestureDetector {
        return HeatmapGestureDetector(
            requireContext(),
            System.currentTimeMillis()
        ) { gestureGroup ->
            heatmapGestures.add(gestureGroup)
            // For example, the twentieth gesture group triggers a send and empties the buffer, so
            // the batch starts again from zero.
            if (heatmapGestures.size >= 20) {
                sendHeatmap()
            }
        }
    }

    private fun findBlurContainer(): ViewGroup? {
        return requireFragmentActivity().findViewById(R.id.dialogBlurBackgroundContainer)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a FragmentLikeActivity. navigation
        // is read only after the activity is stored.
        setActivity(context as FragmentLikeActivity)
        setNavigation(requireFragmentActivity().navigation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on first creation, so recreation after a configuration
        // change stays silent.
        if (savedInstanceState == null) {
            playOpenSound()
        }
        // setStyle must come before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogFragmentWithEnterExitAnimation)
        // The application context must implement MainComponent. heatmapManager is set before
        // setupHeatmap because the collector reads it.
        val component = AppContext.getInstance().appContext as MainComponent
        heatmapManager = component.heatmapManager
        setupHeatmap()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog name is attached to crash reports, so a failure during view creation can be
        // traced to a dialog.
        CrashLogger.setString(
            "DialogFragmentCreateView",
            getDialogName()
        )
        baseView = inflater.inflate(R.layout.fragment_dialog_base, container, false)
        setBaseViewClickListener(createBackgroundClickListener())

        val dialogBlurContainer = findBlurContainer()
        // Blur is skipped when the activity layout lacks the blur container.
        if (dialogBlurContainer != null) {
            if (isContentNotSelector()) {
                if (isBlurEnabled()) {
                    dialogBlurContainer.visibility = View.VISIBLE
                    blurView = createTouchBlocker(inflater.getContext())
                    dialogBlurContainer.addView(blurView)

                    blurView!!.let { view ->
                        ViewCompat.setBackground(view, null)
                        view.visibility = View.VISIBLE
                        val root = requireFragmentActivity().findViewById<View>(R.id.root)
                        // Blur is applied on the next pre-draw of the activity root, when the root
                        // has been laid out and can be captured.
                        ViewUtils2.runOnPreDraw(root) {
                            applyBlurBackground(this)
                        }
                    }
                }
            }
        }

        // The base layout must contain a container view; otherwise the non-null assertion throws
        // here.
        setContainerView(baseView.findViewById<ViewGroup>(R.id.container)!!)

        val topMarginPx = this.topMarginPx
        if (topMarginPx != 0) {
            val params = getContainer().layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(topMarginPx, 0, 0, 0)
        }

        // Full-screen dialogs replace the container's layout params with match-parent, centered
        // params.
        if (isFullScreen()) {
            getContainer().layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        }
        // Subclass content is inflated against the container for its layout params and then added
        // to it.
        val view = getContentView(inflater, getContainer())
        getContainer().addView(view)
        return baseView
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is false when destruction comes from a configuration change, so analytics
        // fire only for a real close.
        if (isRemoving) {
            sendDialogClosedAnalytics(needContinueEvent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // --- Уничтожаем наш blurView ---
        blurView?.let { view ->
            view.visibility = View.GONE // Скрываем его
            // The shared blur container is hidden again so the activity shows no leftover layer
            // after the dialog goes away.
            findBlurContainer()?.let { container ->
                container.removeView(view) // Удаляем из контейнера для блюра
                container.visibility = View.INVISIBLE
            }
        }

        // --- Отправляем последние данные хитмапа ---
        sendHeatmap()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume pair the ambient music registration, so only a visible, resumed dialog
        // receives ambient music callbacks.
        if (this is AmbientMusicListener) {
            MusicManager.getInstance().unregisterAmbientMusicDelegate(this as AmbientMusicListener)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this is AmbientMusicListener) {
            MusicManager.getInstance()
                .registerAmbientMusicDelegate(2, this as AmbientMusicListener)
        }
    }

    override fun onStart() {
        super.onStart()
        // Window setup is skipped while the host activity is finishing.
        if (requireFragmentActivity().isFinishing) {
            return
        }
        applyWindowParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Apply status bar immersive mode
        ImmersiveMode.activateImmersiveMode(this)

        //Apply content margins on devices with the display cutout.
        rootContainerView = view.findViewById(R.id.root_container)
        // The base layout must contain root_container; the assertion throws otherwise.
        val welcomeRootContainer = rootContainerView!!

        DisplayCutoutHelper.setupDisplayCutoutSpace(
            view,
            welcomeRootContainer,
            null,
            null
        )
    }

    /**
     * Set in onAttach. Calling this earlier throws UninitializedPropertyAccessException. The same
     * holds for navigationOrThrow and getContainer before onCreateView.
     */
    protected fun requireFragmentActivity(): FragmentLikeActivity {
        return activity
    }

    protected fun getContainer(): ViewGroup {
        return containerView
    }

    protected val navigationOrThrow: AppNavigator
        get() = navigation

    protected abstract fun getContentView(inflater: LayoutInflater, container: ViewGroup): View

    protected open fun isBlurEnabled(): Boolean {
        // By default full-screen dialogs get no blur, and all other dialogs do.
        return !isFullScreen()
    }

    fun setActionAccepted(isActionAccepted: Boolean) {
        // Both the accepted flag and the continue flag receive the same value.
        setResult(isActionAccepted, isActionAccepted)
    }

    fun setNeedContinueEvent(needContinueEvent: Boolean) {
        this.needContinueEvent = needContinueEvent
    }

    fun hasView(): Boolean {
        return view != null
    }

    override fun topBarAlwaysOnTop(): Boolean {
        return true
    }

    protected open fun playCloseSound() {
        MusicManager.getInstance().playClickClose()
        MusicManager.getInstance().playSound(R.raw.default_popup)
    }

    protected open fun playOpenSound() {
        MusicManager.getInstance().playSound(R.raw.default_popup)
    }

    open fun getFragmentTag(): String {
        // The default tag is the subclass's fully qualified class name, matching the companion
        // helper, so callers can find the dialog by class.
        return getFragmentTag(this.javaClass)
    }

    abstract fun getDialogName(): String

    companion object {
        @JvmStatic
        fun getFragmentTag(fragmentClass: Class<out BaseDialogFragment>): String {
            return fragmentClass.name
        }

        private fun applyBlurBackground(fragment: BaseDialogFragment) {
            // This runs from the pre-draw callback set up in onCreateView and relies on blurView
            // still being non-null at that moment.
            val root = fragment.requireFragmentActivity().findViewById<View>(R.id.root)
            BlurHelper.setBlurWindowBackground(
                root,
                fragment.blurView!!,
                0.25f,
                10
            )
        }
    }
}
