/*
 * Keeps a dialog queue's current item and pending items, and saves them to or restores them from a
 * Bundle by turning each queue item into a ParcelableItem and back. The fragment manager and
 * target fragment cannot go into a bundle, so each item stores a flag for "host's child manager or
 * not" and the target fragment's class. On restore, both are looked up again against the fragment
 * passed in, so saving and restoring should use the same host fragment.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

class DialogQueueState(var currentItem: DialogQueue.QueueItem?, var dialogs: MutableList<DialogQueue.QueueItem>?) {
    companion object StateSerializer {
        fun saveToBundle(state: DialogQueueState, bundle: Bundle, fragment: Fragment) {
            // A null field is not written at all, and restoreFromBundle reads a missing key as
            // null.
            state.currentItem?.apply { bundle.putParcelable("currentItem", toParcelableItem(this, fragment)) }
            state.dialogs?.apply {
                bundle.putParcelableArray("items", map { toParcelableItem(it, fragment) }.toTypedArray())
            }
        }

        fun restoreFromBundle(bundle: Bundle, fragment: Fragment): DialogQueueState? {
            val currentItem = (bundle.getParcelable("currentItem") as? ParcelableItem)?.let { toQueueItem(it, fragment) }
            val items = bundle.getParcelableArray("items")?.map { toQueueItem(it as ParcelableItem, fragment) }?.toMutableList()
            // Null only when neither key was saved; a saved empty list still gives a state whose
            // dialogs list is empty.
            return if (currentItem != null || items != null) {
                DialogQueueState(currentItem, items)
            } else {
                null
            }
        }

        private fun toQueueItem(item: ParcelableItem, fragment: Fragment): DialogQueue.QueueItem {
            val builder = DialogRequest.Builder()
            builder.setClass(item.clazz)
            builder.setDuplicationEnabled(item.duplicationEnabled)
            builder.setBundle(item.bundle)
            builder.setEnterTransition(item.enterTransition)
            builder.setAllowStateLoss(item.allowStateLoss)
            builder.setIsCommitNow(item.commitNow)
            builder.setRequestCode(item.requestCode)
            builder.setReturnTransition(item.returnTransition)
            builder.setSharedElementEnterTransition(item.sharedElementEnterTransition)
            builder.setSharedElementReturnTransition(item.sharedElementReturnTransition)

            // A false flag means the host's own fragment manager, so any manager other than the
            // host's child manager is restored as the host's manager.
            val fm = if (item.isChildFragmentManager) fragment.childFragmentManager else fragment.fragmentManager
            builder.setFragmentManager(fm)

            // The last fragment of the target class wins
            val targetFragment = if (item.targetFragmentClass != null) {
                // The match is on the exact class, so subclasses are ignored. For fragments [A1,
                // B, A2] and target class A, the fold returns A2; with no match it returns null.
                fm!!.fragments.fold(null) { acc: Fragment?, fragment: Fragment ->
                    if (item.targetFragmentClass == fragment.javaClass) {
                        fragment
                    } else {
                        acc
                    }
                }
            } else {
                null
            }
            builder.setTargetFragment(targetFragment)
            val request = builder.build()
            return DialogQueue.QueueItem(request, item.priority)
        }

        private fun toParcelableItem(item: DialogQueue.QueueItem, fragment: Fragment): ParcelableItem {
            // The check is by equality with this host's child manager, which is why restore must
            // get the same host.
            val isChildFM = fragment.childFragmentManager == item.params.fragmentManager
            // Only the class is kept, so restore may pick a different instance of that class.
            val targetFragmentClass = item.params.targetFragment?.javaClass

            return ParcelableItem(
                item.priority,
                item.params.clazz,
                item.params.isDuplicationEnabled,
                item.params.bundle,
                item.params.enterTransition,
                item.params.isAllowStateLoss,
                item.params.isCommitNow,
                item.params.requestCode,
                item.params.returnTransition,
                item.params.sharedElementEnterTransition,
                item.params.sharedElementReturnTransition,
                isChildFM,
                targetFragmentClass
            )
        }
    }
}
