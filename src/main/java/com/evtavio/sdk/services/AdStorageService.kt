/*
 * Keeps one FIFO queue of cached ad sequences per registered ad unit id. Queues exist only for ids
 * passed to setCachedAdUnitIds or addCachedAdUnitId, and cacheAdSequence rejects any other id.
 * Producers append at the tail and consumers pop or peek at the head. The count helpers compare a
 * queue's size with a limit the caller supplies. Every read and write of the map and its queues
 * happens inside the one lock, so each call sees a consistent size.
 */
package com.evtavio.sdk.services

import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.interfaces.utility.IAMDebug
import java.util.LinkedHashMap

/**
 * Thread-safe storage for cached ad sequences. Each cache-eligible ad unit has its own FIFO
 * queue; all queues and the map holding them are guarded by a single lock.
 */
class AdStorageService(private val amDebug: IAMDebug) : IAdStorageService {

    // Key = AdUnit ID
    private val _cachedAdSequenceQueues: MutableMap<String, ArrayDeque<List<InternalAudioAd>>> =
        LinkedHashMap() // LinkedHashMap for predictable order

    // A single lock guarding _cachedAdSequenceQueues and every queue in it
    private val lock = Any()

    /**
     * Clearing first replaces the whole set, so cached sequences are dropped for every unit,
     * including units listed again. Empty ids are skipped, and a repeated id keeps a single queue.
     */
    override fun setCachedAdUnitIds(cachedAdUnitIds: List<String>) {
        synchronized(lock) {
            _cachedAdSequenceQueues.clear()
            if (cachedAdUnitIds.isEmpty()) {
                amDebug.log("AdStorageService: no ad unit is marked cacheable, so no cache queues exist.")
                return@synchronized
            }
            for (adUnitId in cachedAdUnitIds) {
                if (adUnitId.isEmpty()) {
                    amDebug.log("AdStorageService: skipping a cacheable ad unit with no id.")
                    continue
                }
                if (_cachedAdSequenceQueues.containsKey(adUnitId)) {
                    amDebug.log("AdStorageService: $adUnitId listed twice as cacheable, keeping one queue.")
                    continue
                }
                _cachedAdSequenceQueues[adUnitId] = ArrayDeque()
            }
        }
    }

    /**
     * Creates a queue only when none exists, so an already registered unit keeps its cached
     * sequences.
     */
    override fun addCachedAdUnitId(adUnitId: String) {
        if (adUnitId.isEmpty()) {
            amDebug.log("AdStorageService: cannot create a cache queue for an ad unit with no id.")
            return
        }
        synchronized(lock) {
            if (!_cachedAdSequenceQueues.containsKey(adUnitId)) {
                _cachedAdSequenceQueues[adUnitId] = ArrayDeque()
                amDebug.log("AdStorageService: $adUnitId cache queue created.")
            }
        }
    }


    override fun getCachedAdUnitsIds(): List<String> {
        // Returns the keys (AdUnit IDs) that have cache queues
        synchronized(lock) {
            // toList builds a new list while the lock is held, so the caller can iterate it after
            // the lock is released.
            return _cachedAdSequenceQueues.keys.toList()
        }
    }

    /**
     * Returns true only when the sequence is non-empty and the unit has a queue.
     */
    override fun cacheAdSequence(adUnitId: String, adSequence: List<InternalAudioAd>, limit: Int): Boolean {
        if (adSequence.isEmpty()) {
            amDebug.log("AdStorageService: Cannot cache empty ad sequence for ad unit: $adUnitId")
            return false
        }

        synchronized(lock) {
            val queue = _cachedAdSequenceQueues[adUnitId]
            return if (queue != null) {
                queue.addLast(adSequence)
                // The limit is only checked for logging: with limit 3 and 3 queued, the new
                // sequence still makes 4 and the call returns true.
                if (queue.size > limit) {
                    amDebug.log("AdStorageService: Cache for ad unit $adUnitId exceeds max size ($limit). Current size: ${queue.size}")
                }
                true
            } else {
                amDebug.log("AdStorageService: Rejected sequence for $adUnitId: that ad unit has no cache queue.")
                false
            }
        }
    }

    /**
     * Returns null both for an unregistered unit and for an empty queue; callers cannot tell these
     * apart.
     */
    override fun popNextAdSequence(adUnitId: String): List<InternalAudioAd>? {
        synchronized(lock) {
            val queue = _cachedAdSequenceQueues[adUnitId] // 获取队列
            return queue?.removeFirstOrNull() // 从队列头部取出并移除
        }
    }

    /**
     * Unlike popNextAdSequence, this leaves the head in the queue.
     */
    override fun peekNextAdSequence(adUnitId: String): List<InternalAudioAd>? {
        synchronized(lock) {
            val queue = _cachedAdSequenceQueues[adUnitId] // 获取队列
            return queue?.firstOrNull() // 查看队列头部元素（不移除）
        }
    }

    override fun cachedAdSequenceAvailable(adUnitId: String): Boolean {

        synchronized(lock) {
            // 获取对应 adUnitId 关联的队列
            val queue = _cachedAdSequenceQueues[adUnitId]
            // An unregistered unit reads as false, the same as an empty queue.
            return queue?.isNotEmpty() ?: false
        }
    }

    override fun getMissingAdSequencesCount(adUnitId: String, limit: Int): Int {

        synchronized(lock) {
            val queueSize = _cachedAdSequenceQueues[adUnitId]?.size

            // With limit 5 and 2 queued this gives 3. With 7 queued the coercion gives 0, and a
            // unit with no queue also gives 0.
            return queueSize?.let {
                (limit - it).coerceAtLeast(0)
            } ?: 0
        }
    }

    override fun hasRoomForAds(adUnitId: String, limit: Int): Boolean {
        synchronized(lock) {
            val queue = _cachedAdSequenceQueues[adUnitId]

            // A unit with no queue never has room, so nothing is fetched for it.
            return if (queue != null) {
                queue.size < limit
            } else {
                false
            }
        }
    }

    override fun getCacheSize(adUnitId: String): Int {
        
        synchronized(lock) {
            // 0 means either an empty queue or no queue at all.
            return _cachedAdSequenceQueues[adUnitId]?.size ?: 0
        }
    }

    /**
     * Empties the queue but keeps the unit registered, so later cacheAdSequence calls still
     * succeed. An unknown id does nothing.
     */
    override fun clearCachedAdSequences(adUnitId: String) {
        synchronized(lock) {
            // 获取队列并清空所有元素
            _cachedAdSequenceQueues[adUnitId]?.clear()
        }
    }

    companion object {
        private const val TAG = "AdStorageService"
    }
}
