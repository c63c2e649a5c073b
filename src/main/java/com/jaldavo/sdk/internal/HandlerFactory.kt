/*
 * Builds Android Handlers on a given Looper, optionally asynchronous, and wraps them in PD1
 * instances. Async creation uses reflection, picking the static createAsync factory on API 28 and
 * above and a hidden three-argument constructor below that. mainScheduler is built once, when the
 * object is initialized, from an async main-looper Handler.
 */
package com.jaldavo.sdk.internal

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    @JvmField
    val mainScheduler: QD1? =
        runCatching {
            PD1(createHandler(Looper.getMainLooper(), true))
        }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler = if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
            val factoryMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            // The null receiver works because createAsync is static; reflection failures here are
            // not caught.
            factoryMethod(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Only NoSuchMethodException is caught; other reflection errors from this
                // constructor propagate to the caller.
                constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        }
    } else {
        Handler(looper)
    }

    @JvmStatic
    fun wrapHandler(handler: Handler, name: String?): QD1 {
        // The name may be null and is passed unchanged to PD1.
        return PD1(handler, name)
    }
}
