/*
 * Shows popups one at a time. enqueue stores a request with a priority, and when nothing is
 * current, showNext polls the highest-priority entry and makes it current. The lifecycle callback
 * registered in init matches created and destroyed fragments against the current entry's class and
 * reports shown or closed to the listener. A close clears the current entry and either shows the
 * next one or reports an empty queue. An entry the router refuses is reported closed at once,
 * which moves on to the next.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.request.NavigationRequest
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import java.util.concurrent.PriorityBlockingQueue

class PopupQueueImpl(private val router: NavigationRouter, private val activity: FragmentActivity) : PopupQueue {

    /**
     * The comparator puts higher priority first, so priorities 1, 10 and 5 are polled as 10, 5, 1;
     * equal priorities have no defined order.
     */
    private val queue = PriorityBlockingQueue<PopupEntry>(5, Comparator { a1: PopupEntry, a2: PopupEntry -> comparePopups(a1, a2)})
    private var currentPopup: PopupEntry? = null

    private var listener: PopupListener? = null

    /**
     * Queued entries come in the queue's iteration order, which is not sorted by priority.
     */
    override fun getState(): NavigationState {
        val popups = mutableListOf<PopupEntry>()
        queue.forEach { popups.add(it) }
        return NavigationState(getCurrent(), popups)
    }

    override fun getCurrent() = currentPopup

    /**
     * When a popup is already current, the new entry waits until that popup closes.
     */
    override fun enqueue(params: NavigationRequest, priority: Int) {
        queue.put(PopupEntry(params, priority))
        if (getCurrent() == null)
            showNext()
    }

    override fun getQueue(): PriorityBlockingQueue<PopupEntry> = queue

    fun getListener(): PopupListener? = listener

    override fun setListener(listener: PopupListener?) {
        this.listener = listener
    }

    /**
     * Only waiting entries are dropped; the current popup stays set.
     */
    override fun clear() {
        queue.clear()
    }

    private fun notifyDialogShown(tag: String) {
        listener?.onDialogShown(tag)
    }

    private fun notifyDialogClosed(tag: String, isActionAccepted: Boolean) {
        listener?.onDialogClosed(tag, isActionAccepted)
        // Cleared before showNext so the next poll can become current.
        setCurrent(null)
        if (queue.isEmpty())
            listener?.onQueueEmpty()
        else
            showNext()
    }

    private fun comparePopups(a1: PopupEntry, a2: PopupEntry): Int {
        // descending order
        return -a1.priority.compareTo(a2.priority)
    }

    fun setCurrent(popup: PopupEntry?) {
        currentPopup = popup
    }

    /**
     * Returns quietly on an empty queue; an accepted entry stays current until the lifecycle
     * callback reports it closed.
     */
    fun showNext() {
        val popup = queue.poll() ?: return
        setCurrent(popup)
        if (!router.canShow(popup.params)) {
            // the popup could not be shown, so it is reported as closed and the queue moves on
            val fragmentClass = popup.params.fragmentClass
            // Calls a static getFragmentTag(Class) by reflection; a class without that method
            // throws NoSuchMethodException.
            val method = fragmentClass.getMethod("getFragmentTag", Class::class.java)
            val tag = method.invoke(null, fragmentClass) as String
            // This calls back into showNext, so a run of refused entries is drained in one call.
            notifyDialogClosed(tag, false)
        }
    }

    /**
     * Null is ignored; restored entries go back into the queue without calling showNext.
     */
    override fun restoreState(savedState: NavigationState?) {
        savedState?.let {
            setCurrent(it.current)
            it.popups?.let { popups -> queue.addAll(popups) }
        }
    }

    /**
     * Two entries with equal params and equal priority are equal.
     */
    class PopupEntry(val params: NavigationRequest, val priority: Int) {

        override fun toString(): String {
            return "${PopupEntry::class.java.simpleName} $priority"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PopupEntry) return false

            if (params != other.params) return false
            return priority == other.priority
        }

        override fun hashCode(): Int {
            var result = params.hashCode()
            result = 31 * result + priority
            return result
        }
    }

        init {
        // Matching is by exact class, so a subclass of the current fragment class is not matched,
        // and the cast assumes that class extends BaseDialogFragment.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                val c = f::class.java
                if (c == getCurrent()?.params?.fragmentClass) {
                    val tag = (f as BaseDialogFragment).fragmentTag
                    notifyDialogShown(tag)
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                val c = f::class.java
                if (c == getCurrent()?.params?.fragmentClass) {
                    f as BaseDialogFragment
                    notifyDialogClosed(f.fragmentTag, f.isActionAccepted())
                }
            }
        }, true)
    }
}
