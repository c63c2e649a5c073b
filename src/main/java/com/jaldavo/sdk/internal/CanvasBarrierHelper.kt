/*
 * Turns a Canvas's reorder barrier on or off across Android versions. From Q onward it delegates
 * to CanvasZController. On older versions it uses the hidden insertReorderBarrier and
 * insertInorderBarrier methods, found by reflection on the first call and cached in the private
 * fields for all later calls.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object CanvasBarrierHelper {
    @SuppressLint("SoonBlockedPrivateApi")
    fun setReorderBarrierEnabled(canvas: Canvas, enable: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.Q) {
            CanvasZController.setZEnabled(canvas, enable)
            return
        }

        // The lookup runs only once. A lookup that fails leaves its method null, and later calls
        // then do nothing.
        if (!reflectionInitialized) {
            try {
                // On API 28 both methods are found by calling Class.getDeclaredMethod through
                // reflection instead of calling it directly. Other pre-Q versions look them up
                // directly.
                if (sdkInt == 28) {
                    val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                        "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
                    )
                    insertReorderBarrierMethod = getDeclaredMethod.invoke(
                        Canvas::class.java,
                        "insertReorderBarrier", arrayOf<Class<*>>()
                    ) as Method?
                    insertInorderBarrierMethod = getDeclaredMethod.invoke(
                        Canvas::class.java,
                        "insertInorderBarrier", arrayOf<Class<*>>()
                    ) as Method?
                } else {
                    insertReorderBarrierMethod = Canvas::class.java.getDeclaredMethod(
                        "insertReorderBarrier"
                    )
                    insertInorderBarrierMethod =
                        Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                }
                insertReorderBarrierMethod?.isAccessible = true
                insertInorderBarrierMethod?.isAccessible = true
            } catch (e: IllegalAccessException) {
                // ignored
            } catch (e: InvocationTargetException) {
                // ignored
            } catch (e: NoSuchMethodException) {
                // ignored
            }
            // Set even when the lookup threw, so a failed lookup is never retried.
            reflectionInitialized = true
        }
        try {
            // enable inserts a reorder barrier and disable inserts an in-order barrier. Reflective
            // call errors are swallowed.
            if (enable) {
                insertReorderBarrierMethod?.invoke(canvas)
            }
            if (!enable) {
                insertInorderBarrierMethod?.invoke(canvas)
            }
        } catch (e: IllegalAccessException) {
            // ignored
        } catch (e: InvocationTargetException) {
            // ignored
        }
    }

    private var reflectionInitialized = false
    private var insertReorderBarrierMethod: Method? = null
    private var insertInorderBarrierMethod: Method? = null
}
