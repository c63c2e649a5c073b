package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import java.util.concurrent.PriorityBlockingQueue

/**
 * Shows queued dialogs one at a time through the router, and moves to the next one when the
 * current dialog's fragment is destroyed.
 */
class DialogQueue constructor(
    private val router: FragmentNavigator,
    private val activity: FragmentActivity
) : PopupQueue {

    /** Pending popup queue items, ordered by priority.  */
    private val queue =
        PriorityBlockingQueue(5, Comparator<QueueItem> { b1, b2 -> compareItems(b1, b2) })

    /**
     * Null means no dialog is showing, so add displays the new item immediately.
     */
    private var currentItem: QueueItem? = null
    private var callback: DialogQueueListener? = null

    /** Listens to creation and destruction of the current dialog's fragment.  */
    init {
        // Registered recursively, so fragments in child managers are seen too. Matching is by
        // class only, so any fragment of the current dialog's class triggers these callbacks.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?
            ) {
                if (f.javaClass == getCurrentItem()?.params?.clazz) {
                    notifyCreated((f as BaseDialogFragment).getFragmentTag())
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f.javaClass == getCurrentItem()?.params?.clazz) {
                    notifyDestroyed((f as BaseDialogFragment).getFragmentTag(), f.isActionAccepted())
                }
            }
        }, true)
    }

    private fun notifyCreated(dialogTag: String) {
        getCallback()?.onDialogCreated(dialogTag)
    }

    /**
     * An accepted result drops all pending dialogs. The current item is cleared before the queue
     * is checked. onQueueEmpty fires only when nothing is left to show.
     */
    private fun notifyDestroyed(dialogTag: String, isActionAccepted: Boolean) {
        getCallback()?.onDialogDestroyed(dialogTag, isActionAccepted)
        if (isActionAccepted) {
            clearQueue()
        }
        setCurrentItem(null)
        if (getQueue().isEmpty()) {
            callback?.onQueueEmpty()
        } else {
            showNext()
        }
    }

    /**
     * Compare dialogs using priority. A greater priority means that dialog will be displayed before.
     */
    private fun compareItems(b1: QueueItem, b2: QueueItem): Int {
        // Negated so that a larger priority sorts first, e.g. 30 before 10. Equal priorities come
        // out in no guaranteed order.
        return -b1.priority.compareTo(b2.priority)
    }

    fun clearQueue() {
        getQueue().clear()
    }

    override fun init(popupQueueState: DialogQueueState?) {
        if (popupQueueState == null) {
            return
        }
        // Nothing is shown here. A restored current item stays current until its fragment is
        // destroyed, and add does not display while it is set.
        setCurrentItem(popupQueueState.currentItem)

        popupQueueState.dialogs?.let {
            getQueue().addAll(it)
        }
    }

    override fun getCurrentItem(): QueueItem? {
        return currentItem
    }

    override fun getState(): DialogQueueState {
        val list = ArrayList<QueueItem>()
        // The queue's iterator is unordered. Priority order is rebuilt when init adds the
        // items back.
        list.addAll(getQueue())
        return DialogQueueState(getCurrentItem(), list)
    }

    override fun add(params: DialogRequest, priority: Int) {
        getQueue().put(QueueItem(params, priority))
        if (currentItem == null) {
            showNext()
        }
    }


    override fun setCallback(callback: DialogQueueListener?) {
        this.callback = callback
    }

    override fun getQueue(): PriorityBlockingQueue<QueueItem> {
        return queue
    }

    fun getCallback(): DialogQueueListener? {
        return callback
    }

    /**
     * Equality covers both params and priority, consistent with hashCode.
     */
    class QueueItem(val params: DialogRequest, val priority: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueueItem) return false
            if (params != other.params) return false
            return priority == (other.priority)
        }

        override fun hashCode(): Int {
            var result = params.hashCode()
            result = 31 * result + priority.hashCode()
            return result
        }

        override fun toString(): String {
            return QueueItem::class.java.simpleName + " " + priority
        }
    }

    fun setCurrentItem(item: QueueItem?) {
        currentItem = item
    }

    fun showNext() {
        val item: QueueItem = getQueue().poll() ?: return
        setCurrentItem(item)
        // A dialog the router refuses is handled as destroyed and not accepted. Its tag comes from
        // the class's static getFragmentTag(Class). This calls showNext again, so refused items
        // are skipped one after another.
        if (!router.moveDialog(item.params)) {
            notifyDestroyed(
                item.params.clazz.getMethod("getFragmentTag", Class::class.java)
                    .invoke(null, item.params.clazz) as String, false
            )
        }
    }
}
