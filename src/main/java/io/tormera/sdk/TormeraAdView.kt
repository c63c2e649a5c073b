/*
 * A FrameLayout that inflates a banner layout and shows ad content taken either from an
 * AdViewContext or copied from another instance of the view. Taps on the whole view and on the CTA
 * container go to a click listener, each with its own AdPlacement. Visibility is controlled by an
 * AtomicBoolean: show() becomes visible only if actionListener.onStart() returns true, hide()
 * calls onStop(), and destroy() detaches the view and clears its listeners. When notch support is
 * enabled, onLayout moves the view away from display-cutout insets, but only after an orientation
 * change or a call to onPositionUpdated().
 */
package io.tormera.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import core.AdLogger
import core.AdPlacement
import core.AdViewActionListener
import core.AdViewClickListener
import core.AdViewContext
import core.AdViewListener
import core.AdViewState
import core.ClickType
import core.GravityChecker
import core.NotchSupport
import core.R
import core.insetOffset
import core.logTag

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class TormeraAdView : FrameLayout {

    /**
     * Both constructors run init, which inflates the layout and binds the child views, so the
     * lateinit properties are set before any other method can run.
     */
    constructor(
        adViewActionListener: AdViewActionListener?,
        adViewListener: AdViewListener?,
        activity: Activity
    ) : super(activity) {
        init(adViewActionListener, activity)
    }

    @JvmOverloads
    constructor(
        adViewActionListener: AdViewActionListener?,
        adViewListener: AdViewListener?,
        activity: Activity,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(activity, attrs, defStyleAttr) {
        init(adViewActionListener, activity)
    }

    private val logger: AdLogger = AdLogger(logTag(TormeraAdView::class.java))
    private var actionListener: AdViewActionListener? = null
    private var adViewListener: AdViewListener? = null
    /**
     * Makes show and hide no-ops when repeated, so onStart and onStop run once per real
     * transition.
     */
    private val isVisible = AtomicBoolean(false)
    /**
     * Stays null until enableAutomaticNotchSupport runs; while it is null, onLayout makes no inset
     * adjustments.
     */
    private var notchSupport: NotchSupport? = null
    /**
     * Passed to the click listeners. It is cleared by hide and destroy, so a tap after hide
     * reports a null activity.
     */
    var activity: Activity? = null
        private set

    /**
     * Set by onPositionUpdated so that the next onLayout recomputes offsets even when the
     * orientation has not changed.
     */
    private var positionChanged = false
    /**
     * Starts as null, which matches no orientation, so the first onLayout always runs the inset
     * logic.
     */
    private var lastOrientation: Int? = null

    /**
     * Coordinates for view positions.
     * */
    private lateinit var viewRect: Rect

    /**
     * The product name.
     */
    lateinit var productNameView: TextView

    /**
     * The product description.
     */
    lateinit var descriptionView: TextView

    /**
     * The product icon (or a custom image if not provided).
     */
    lateinit var productIconView: ImageView

    /**
     * The Cta button progress bar.
     */
    lateinit var ctaProgressBar: ProgressBar

    /**
     * The Cta button container.
     */
    lateinit var ctaContainer: ViewGroup

    /**
     * The Cta button text.
     */
    lateinit var ctaTextView: TextView

    /**
     * The dummy Cta button icon.
     */
    lateinit var ctaIconView: ImageView

    private fun init(
        adViewActionListener: AdViewActionListener?,
        activity: Activity
    ) {
        logger.d("created - ${hashCode()}")
        this.actionListener = adViewActionListener
        this.activity = activity
        // With attachToRoot set to true, inflate returns this view itself, so the layout params,
        // the GONE visibility and viewRect below apply to the whole ad view.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.tormera_ad_view, this, true)
        productNameView = view.findViewById(R.id.pg_banner_product_name_tv)
        descriptionView = view.findViewById(R.id.pg_banner_description_tv)
        productIconView = view.findViewById(R.id.pg_banner_product_icon_iv)

        ctaContainer = view.findViewById(R.id.pg_banner_cta_fl)
        ctaTextView = view.findViewById(R.id.pg_banner_cta_tv)
        ctaIconView = view.findViewById(R.id.pg_banner_cta_iv)
        ctaProgressBar = view.findViewById(R.id.pg_banner_cta_pb)

        val width = view.context.resources.getDimensionPixelSize(R.dimen.banner_ad_width)
        val height = view.context.resources.getDimensionPixelSize(R.dimen.banner_ad_height)
        val layoutParams = FrameLayout.LayoutParams(width, height)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        view.layoutParams = layoutParams
        // The view starts hidden; only show() makes it visible.
        view.visibility = GONE

        // x and y are still 0 before layout, so for a width of 320 and a height of 50 this gives
        // Rect(0, 0, 320, 50); onLayout replaces it later with the real bounds.
        viewRect = Rect(view.x.toInt(), view.y.toInt(), view.x.toInt() + width, view.y.toInt() + height)
    }

    internal fun updateContent(adViewContext: AdViewContext) {
        productNameView.text = adViewContext.productName
        descriptionView.text = adViewContext.description(context)
        ctaTextView.text = adViewContext.ctaText(context)

        // Uses the bundled reward drawable when no icon image is available; the !! throws if that
        // resource cannot be loaded.
        val newImage = adViewContext.icon?.imageResult.getOrNull()?.asAndroidBitmap()
            ?: ResourcesCompat.getDrawable(context.resources, R.drawable.reward, null)!!.toBitmap()
        productIconView.setImageBitmap(newImage)
        productIconView.clipToOutline = true
        updateButtonState(adViewContext.ctaState)

        // The lambdas capture this adViewContext, so taps use its listener until updateContent is
        // called again or destroy clears the listeners.
        setOnClickListener { onFullscreenCtaClick(adViewContext, this@TormeraAdView) }
        ctaContainer.setOnClickListener { onCtaClick(adViewContext, this@TormeraAdView) }
    }

    internal fun copyContentFromExistingView(
        existing: TormeraAdView,
        clickListener: AdViewClickListener
    ) {
        productNameView.text = existing.productNameView.text
        descriptionView.text = existing.descriptionView.text
        ctaTextView.text = existing.ctaTextView.text
        // Puts the same Drawable object on both views instead of decoding the image again.
        productIconView.setImageDrawable(existing.productIconView.drawable)
        productIconView.clipToOutline = true
        ctaTextView.visibility = existing.ctaTextView.visibility
        ctaIconView.visibility = existing.ctaIconView.visibility
        setOnClickListener { onFullscreenCtaClick(clickListener, this@TormeraAdView) }
        ctaContainer.setOnClickListener { onCtaClick(clickListener, this@TormeraAdView) }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        //do nothing if same orientation
        val configuration = resources.configuration
        // Returns early unless the orientation changed or a position update is pending. Because of
        // this check, the requestLayout below triggers only one more pass, not an endless loop.
        if (!positionChanged && configuration.orientation == lastOrientation) return

        positionChanged = false
        lastOrientation = configuration.orientation

        viewRect = Rect(l, t, r, b)
        notchSupport?.let { support ->
            val insets = support.calculateInsets(context, Rect(), viewRect)
            logger.d("onLayout - view positions = $viewRect")
            logger.d("onLayout - insets = $insets")
            // The cast requires the parent to supply FrameLayout.LayoutParams; with any other type
            // it throws.
            val gravityChecker = GravityChecker(layoutParams as LayoutParams)
            when {
                // Horizontal centering is checked first, so a view with both CENTER_HORIZONTAL and
                // CENTER_VERTICAL only gets the vertical offset. For example,
                // CENTER_HORIZONTAL|TOP with top 0 sets y to 0 + insetOffset(insets.top).
                gravityChecker(Gravity.CENTER_HORIZONTAL) -> {
                    val yVal = viewRect.top.toFloat()
                    when {
                        gravityChecker(Gravity.TOP) -> y = yVal + insetOffset(insets.top)
                        gravityChecker(Gravity.BOTTOM) -> y = yVal - insetOffset(insets.bottom)
                    }
                }
                // Only reached when the view is not horizontally centered; x moves right by the
                // left inset for START, or left by the right inset for END.
                gravityChecker(Gravity.CENTER_VERTICAL) -> {
                    val xVal = viewRect.left.toFloat()
                    when {
                        gravityChecker(Gravity.START) -> x = xVal + insetOffset(insets.left)
                        gravityChecker(Gravity.END) -> x = xVal - insetOffset(insets.right)
                    }
                }
            }
            requestLayout()
        }
    }

    internal fun updateListener(adViewActionListener: AdViewActionListener, listener: AdViewListener) {
        actionListener = adViewActionListener
    }

    internal fun updateButtonState(state: AdViewState) {
        // Each call launches a new coroutine on the main dispatcher, so it can be called from any
        // thread, but the visibility change happens on a later main-thread cycle.
        CoroutineScope(Dispatchers.Main).launch {
            when (state) {
                AdViewState.NONE -> {
                    ctaTextView.visibility = VISIBLE
                    ctaIconView.visibility = GONE
                    ctaProgressBar.visibility = GONE
                }
                AdViewState.CLICKED -> {
                    // INVISIBLE rather than GONE keeps the text's space, so the button size stays
                    // the same while the icon or spinner is shown.
                    ctaTextView.visibility = INVISIBLE
                    ctaIconView.visibility = VISIBLE
                    ctaProgressBar.visibility = GONE
                }
                AdViewState.LOADING -> {
                    ctaTextView.visibility = INVISIBLE
                    ctaIconView.visibility = INVISIBLE
                    ctaProgressBar.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Repeated calls do nothing once support exists. Before attaching, the window's cutout mode is
     * written into the activity intent; below API R the extra is null.
     */
    fun enableAutomaticNotchSupport(activity: Activity) {
        if (notchSupport == null) {
            val support = NotchSupport()
            activity.intent.putExtra(
                "pAOKCM",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.window?.attributes?.layoutInDisplayCutoutMode
                } else {
                    null
                }
            )
            support.attach(activity)
            notchSupport = support
        }
    }

    fun onPositionUpdated() {
        logger.d("onPositionUpdated - view positions = $viewRect")
        positionChanged = true
        requestLayout()
    }

    fun show(activity: Activity) {
        logger.d("show attempt - ${hashCode()}")
        this.activity = activity
        // The activity is stored even when the view is already visible. getAndSet lets only the
        // first of two concurrent calls continue.
        if (isVisible.getAndSet(true)) return
        if (actionListener?.onStart() == true) {
            setVisibility(VISIBLE)
        } else {
            // Resets the flag when onStart returns false or there is no listener, so a later
            // show() can try again.
            isVisible.set(false)
        }
    }

    fun hide() {
        logger.d("hide attempt - ${hashCode()}")
        if (!isVisible.getAndSet(false)) return
        // Runs only if the view was visible, so calling hide twice calls onStop once.
        activity = null

        actionListener?.onStop()
        setVisibility(GONE)
    }

    fun destroy() {
        logger.d("destroy - ${hashCode()}")
        (parent as? ViewGroup)?.runCatching {
            removeView(this@TormeraAdView)
        }
        setVisibility(GONE)
        isVisible.set(false)
        setOnClickListener(null)
        ctaContainer.setOnClickListener(null)
        // onDetached is called before the listener is cleared, so it still receives this view.
        actionListener?.onDetached(this)
        actionListener = null
        activity = null
    }

    /**
     * Whole-view taps report FULLSCREEN_CTA_BANNER and CTA container taps report CTA_BANNER. The
     * overloads differ only in where the listener comes from, and each passes the view's current
     * activity, which may be null.
     */
    companion object {

        private fun onFullscreenCtaClick(clickListener: AdViewClickListener, view: TormeraAdView) {
            clickListener.onClick(view.activity, ClickType.TAP, AdPlacement.FULLSCREEN_CTA_BANNER)
        }

        private fun onCtaClick(clickListener: AdViewClickListener, view: TormeraAdView) {
            clickListener.onClick(view.activity, ClickType.TAP, AdPlacement.CTA_BANNER)
        }

        private fun onFullscreenCtaClick(adViewContext: AdViewContext, view: TormeraAdView) {
            adViewContext.clickListener.onClick(view.activity, ClickType.TAP, AdPlacement.FULLSCREEN_CTA_BANNER)
        }

        private fun onCtaClick(adViewContext: AdViewContext, view: TormeraAdView) {
            adViewContext.clickListener.onClick(view.activity, ClickType.TAP, AdPlacement.CTA_BANNER)
        }
    }
}
