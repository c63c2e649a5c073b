/*
 * Turns a view's layout parameters, or its laid-out size, into a Size2 of width and height specs,
 * and can suspend until such a size exists. SizedView supplies the view and says whether padding
 * is subtracted. awaitSize, measureView and the pre-draw listener all go through measureSize,
 * which resolves width and then height via resolveDimension. When no size is known yet, awaitSize
 * registers a pre-draw listener on the view tree observer. It resumes on the first pre-draw that
 * yields a size and detaches the listener on success or cancellation.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

interface SizedView<out T : View> : Loader {
    val view: T
    /**
     * When true, the padding on each axis is subtracted from the resolved size for that axis.
     */
    fun includesPadding(): Boolean

    /**
     * Collection of utils to measure view size and react to its size updated
     */
    class Measurer {
        companion object {
            /**
             * Measure view size.
             *
             * @param sizedView Sized view.
             */
            fun <T : View> measureView(sizedView: SizedView<T>): Size2? {
                return measureSize(sizedView)
            }

            /**
             * Detach set pre draw listener.
             *
             * @param sizedView Sized view.
             * @param vto       View tree observer.
             * @param listener  Pre draw listener.
             */
            fun <T : View> detachPreDrawListener(
                sizedView: SizedView<T>,
                vto: ViewTreeObserver,
                listener: ViewTreeObserver.OnPreDrawListener
            ) {
                removePreDrawListener(sizedView, vto, listener)
            }

            /**
             * Wrap content wins; otherwise a positive layout size minus padding is used, then a
             * positive actual size minus padding, else null. Example: a layout width of 300 with
             * 20+20 padding gives fixed(260), while match parent (-1) with an actual width of 500
             * and no padding gives fixed(500).
             */
            private fun <T : View> resolveDimension( sizedView: SizedView<T>, lps: Int, actual: Int, paddings: Int): SizeSpec? {
                val size: SizeSpec?
                when {
                    lps == ViewGroup.LayoutParams.WRAP_CONTENT -> size = SizeSpec.WrapContent
                    lps - paddings > 0 -> size = SizeSpecs.fixed(lps - paddings)
                    actual - paddings > 0 -> size = SizeSpecs.fixed(actual - paddings)
                    else -> size = null
                }
                return size
            }

            private fun <T : View> resolveHeight(sizedView: SizedView<T>): SizeSpec? {
                // Missing layout params are read as -1, which never passes the positive check, so
                // the laid-out height decides the result.
                val lps = sizedView.view.layoutParams?.height ?: -1
                return resolveDimension(
                     sizedView,
                    lps,
                    sizedView.view.height,
                    if (sizedView.includesPadding()) sizedView.view.paddingTop + sizedView.view.paddingBottom else 0
                )
            }

            private fun <T : View> measureSize(sizedView: SizedView<T>): Size2? {
                // Width is resolved first; if it is null, height is not computed and no size is
                // returned.
                val width = resolveWidth(sizedView) ?: return null
                val height = resolveHeight(sizedView) ?: return null
                return Size2(width, height)
            }

            private fun <T : View> resolveWidth(sizedView: SizedView<T>): SizeSpec? {
                val lps = sizedView.view.layoutParams?.width ?: -1
                return resolveDimension(
                     sizedView,
                    lps,
                    sizedView.view.width,
                    if (sizedView.includesPadding()) sizedView.view.paddingLeft + sizedView.view.paddingRight else 0
                )
            }

            private fun <T : View> removePreDrawListener(
                sizedView: SizedView<T>,
                ovto: ViewTreeObserver,
                listener: ViewTreeObserver.OnPreDrawListener
            ) {
                // A captured observer can stop being alive, in which case the view's current
                // observer is used for removal instead.
                if (ovto.isAlive) {
                    ovto.removeOnPreDrawListener(listener)
                } else {
                    sizedView.view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }

            /**
             * Await view size.
             *
             * @param sizedView Sized view.
             * @return view size.
             */
            suspend fun <T : View> awaitSize(sizedView: SizedView<T>): Size2 {
                // check if we have it immediately
                val size = measureSize(sizedView)
                // Fast path: a size that already resolves is returned without suspending.
                if (size != null) {
                    return size
                }
                // the size is not yet known, wait for the view to be drawn
                return suspendCancellableCoroutine { continuation ->
                    val vto = sizedView.view.viewTreeObserver
                    val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                        // Ensures the continuation is resumed at most once, even if onPreDraw runs
                        // again.
                        private var resumed = false
                        override fun onPreDraw(): Boolean {
                            val size = measureView(sizedView)
                            if (size != null) {
                                // handle the first completed pre-draw
                                detachPreDrawListener(sizedView, vto, this)
                                if (!resumed) {
                                    resumed = true
                                    continuation.resume(size)
                                }
                            }
                            // Returning true lets the draw go ahead whether or not a size was
                            // found.
                            return true
                        }
                    }
                    vto.addOnPreDrawListener(preDrawListener)
                    // On cancellation the listener is detached, so it stops measuring on later
                    // draws.
                    continuation.invokeOnCancellation {
                        detachPreDrawListener(sizedView, vto, preDrawListener)
                    }
                }
            }
        }
    }
}
