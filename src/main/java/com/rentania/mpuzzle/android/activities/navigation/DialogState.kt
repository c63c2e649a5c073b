/*
 * Holds a snapshot of a dialog queue, meaning one current item plus the pending items, and moves
 * it into and out of a Bundle. save converts each item into a ParcelableItem; restore converts
 * each one back and rebuilds its fragment manager and target fragment from the fragment passed in.
 * Fragment managers and fragment instances cannot be stored in a Bundle, so only a flag and a
 * class are saved for them, and they are looked up again on restore. For that reason the same host
 * fragment should be passed to both calls.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.jaldavo.sdk.internal.DialogParams

/**
 * This class holds the current state of a queue and can be saved to and restored from a bundle.
 *
 * Instances of this class are immutable.
 *
 * @param currentItem The current dialog queue item.
 * @param dialogs The dialogs currently in the queue that is not the current queue item.
 */
class DialogState(
    val currentItem: DialogNavigator.QueueItem?,
    val dialogs: List<DialogNavigator.QueueItem>?) {
    companion object {
        /**
         * Writes a key only for a part that is non-null. A null current item leaves "currentItem"
         * unset, and a null dialogs list leaves "items" unset, which is what lets restore tell
         * "nothing saved" apart from "saved but empty".
         */
        fun save(state: DialogState, bundle: Bundle, fragment: Fragment) {
                state.currentItem?.let { currentItem ->
                    bundle.putParcelable("currentItem", toParcelableItem(currentItem, fragment))
                }

                state.dialogs?.let {
                    bundle.putParcelableArray(
                        "items",
                        it.map { item ->
                            toParcelableItem(item, fragment)
                        }.toTypedArray()
                    )
                }
        }

        /**
         * Example: if save ran with a null current item and an empty list, "items" holds an empty
         * array. restore then builds an empty list instead of null and returns a state with no
         * current item and no dialogs. It returns null only when neither key is present.
         */
        fun restore(bundle: Bundle, fragment: Fragment): DialogState? {
            val currentItem =
                bundle.getParcelable<Parcelable>("currentItem")
            val queueItem: DialogNavigator.QueueItem? = if (currentItem != null && currentItem is ParcelableItem) {
                toQueueItem(currentItem, fragment)
            } else {
                null
            }
            val items =
                bundle.getParcelableArray("items")
            var queueItems: List<DialogNavigator.QueueItem>? = null
            if (items != null) {
                // Every stored array element must be a ParcelableItem; any other Parcelable makes
                // this cast throw.
                queueItems = items.toList().map { item ->
                    toQueueItem(item as ParcelableItem, fragment)
                }
            }
            if (queueItem == null && queueItems == null) {
                return null
            }
            return DialogState(queueItem, queueItems)
        }

        private fun toQueueItem(item: ParcelableItem, fragment: Fragment): DialogNavigator.QueueItem {
            val params = DialogParams.Builder().also { builder ->
                builder.setClazz(item.clazz)
                builder.setDuplicationEnabled(item.duplicationEnabled)

                builder.setBundle(item.bundle)
                builder.setEnterTransition(item.enterTransition)
                builder.setAllowStateLoss(item.allowStateLoss)
                builder.setCommitNow(item.commitNow)
                builder.setRequestCode(item.requestCode)

                builder.setReturnTransition(item.returnTransition)
                builder.setSharedElementEnterTransition(item.sharedElementEnterTransition)
                builder.setSharedElementReturnTransition(item.sharedElementReturnTransition)
                // A true flag means the fragment's child manager; a false flag means the manager
                // the fragment itself is attached to.
                val manager =
                    if (item.isChildFragmentManager) fragment.childFragmentManager else fragment.fragmentManager
                builder.setFragmentManager(manager)

                // The target is found by its exact class among the manager's current fragments.
                // When several fragments share that class the last one wins, and when none matches
                // the target is null. When a target class was saved, a manager is required,
                // because the non-null assertion throws on a null manager.
                builder.setTargetFragment(item.targetFragmentClass?.let {
                    manager!!.fragments.findLast {
                        item.targetFragmentClass == it::class.java
                    }
                })
            }.build()!!

            return DialogNavigator.QueueItem(
                params,
                item.priority
            )
        }

        /**
         * Only the child manager is recorded, as the value true. Any other manager, including
         * null, is saved as false and comes back on restore as the fragment's own manager. The
         * target fragment is reduced to its class.
         */
        private fun toParcelableItem(item: DialogNavigator.QueueItem, fragment: Fragment) = ParcelableItem(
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
            fragment.childFragmentManager == item.params.fragmentManager,
            item.params.targetFragment?.let { it::class.java }
        )
    }
}
