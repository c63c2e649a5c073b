/*
 * Queues one-shot window-insets callbacks per view. The first callback queued for a view installs
 * a shared insets listener on the main thread and requests insets once the view is attached. When
 * insets arrive, every queued callback runs, the view's entry is dropped, and the view then
 * applies the insets itself. Calls made off the main thread are posted to the main Handler.
 */
package io.oblatec.internal.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

// Pending one-shot insets listeners per view
val viewListenersMap = ConcurrentHashMap<View, CopyOnWriteArrayList<(View, WindowInsetsCompat) -> Unit>>()
private val mainHandler = Handler(Looper.getMainLooper())

private fun installInsetsListenerLater(view: View) {
    installInsetsListener(view)
}

// Runs and clears every pending listener of the view, then lets the view apply the insets
fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    synchronized(viewListenersMap) {
        // Copies the list so the callbacks run over a snapshot; a view with no entry runs nothing.
        val listeners = viewListenersMap[v]?.toList().orEmpty()
        listeners.forEach {
            it(v, insets)
        }
        // Removing the entry means the next doOnApplyWindowInsets call sees a size of 1 and
        // installs the listener and requests insets again.
        viewListenersMap.remove(v)
    }
    return ViewCompat.onApplyWindowInsets(v, insets)
}

internal fun requestApplyInsetsLater(view: View) {
    view.requestApplyInsetsWhenAttached()
}

private fun installInsetsListener(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view, ::applyInsets)
    view.requestApplyInsetsWhenAttached()
}

internal fun View.doOnApplyWindowInsets(f: (View, WindowInsetsCompat) -> Unit) {
    // Only the call that adds a view's first callback (size 1) installs the listener; later calls
    // only queue theirs.
    val shouldInstall = synchronized(viewListenersMap) {
        viewListenersMap
            .getOrPut(this) { CopyOnWriteArrayList() }
            .also { it.add(f) }
            .size
    } == 1
    if (shouldInstall) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            installInsetsListener(this)
        } else {
            mainHandler.post { installInsetsListenerLater(this) }
        }
    }
}

fun View.requestApplyInsetsWhenAttached() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        mainHandler.post { requestApplyInsetsLater(this) }
    } else {
        if (isAttachedToWindow) {
            ViewCompat.requestApplyInsets(this)
        } else {
            // Removes itself on the first attach, then requests insets for the receiver view.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(this@requestApplyInsetsWhenAttached)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }
}
