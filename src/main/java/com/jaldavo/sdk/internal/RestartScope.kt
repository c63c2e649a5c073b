/*
 * Tracks one restartable group of a composition: its restart lambda, anchor and owner, a bitset of
 * state flags, and the instances and derived-state values read while composing. Reads are stored
 * by recordInstance and recordDependency under the current token set by setToken.
 * createRecomposeFilter later looks for entries whose token differs and returns a lambda that
 * drops those stale observations from a ComposerCore observer. Invalidation reaches the owner
 * through create. invalidateObservedInstances hands each observed instance to owner.setValue with
 * the invalidating flag set, so new reads are refused. detach clears the owner, the maps and the
 * restart block; after that, create reports IGNORED and restart fails.
 */
package com.jaldavo.sdk.internal

import app.layout.Anchor

/**
 * A recompose scope used to gather information to recompose a scope if it is invalidated.
 */
class RestartScope(private var owner: ScopedProvider?) : ContentHost,
    OwnerHandle {
    /**
     * Bitset of the scope's state. Each mask in the companion is a distinct single bit, so each
     * setter and getter below touches only its own flag.
     */
    private var flags: Int = 0
    /**
     * Anchor of the scope's group; hasValidAnchor also requires an owner and a valid anchor.
     */
    private var anchor: Anchor? = null
    /**
     * Set by setContent and invoked by restart. It is null before setContent and after detach,
     * which hasRestartBlock reports.
     */
    private var restartBlock: ((Composer, Int) -> Unit)? = null

    /**
     * The token of the current composition. Observed instances recorded with another token
     * are stale.
     */
    private var token: Int = 0

    /**
     * The instances observed during composition, each stored with the token it was last
     * recorded with.
     */
    private var observedInstances: AlignmentLinesMap<Any>? = null

    /**
     * Dependencies recorded with [recordDependency] during composition. Created lazily.
     */
    private var observedDependencies: DependencyMap<DerivedState<*>, Any?>? = null

    /**
     * Detach a scope. It is no longer being used and associated with any information about its
     * invocation. If the scope is later invalidated it is ignored.
     */
    fun detach() {

        // The owner is told to dispose this scope before the reference is dropped; a null owner
        // skips the call.
        owner?.dispose(this)
        owner = null

        // Dropping both maps means later filters see no recorded reads, and hasChangedDependencies
        // returns true.
        observedInstances = null
        observedDependencies = null
        // After this, restart throws and hasRestartBlock is false.
        restartBlock = null
    }

    /**
     * Passes every observed instance to the owner while the scope is flagged as invalidating.
     */
    fun invalidateObservedInstances() {
        // Both early returns happen before the invalidating flag is set, so a detached scope or
        // one with no reads leaves the flags unchanged.
        val owner = owner ?: return
        val array = observedInstances ?: return
        // While this flag is set, recordInstance returns false without recording, so no instance
        // is added to the map during the walk.
        setInvalidating(invalidating = true)
        try {

            val keys = array.keys
            val values = array.values
            val metadata = array.metadata
            // Metadata is walked one group of eight slots at a time, and lastIndex is the last
            // group index; a metadata array shorter than two words visits nothing.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slot = metadata[index]
                    // Skip groups without any full slot
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // This is 8 for every group but the last and 7 for the last. (index -
                        // lastIndex).inv() is negative only once index reaches lastIndex, so its
                        // top bit shifted down gives 1 there and 0 before.
                        val bitCount = 8 - (index - lastIndex).inv().ushr(31)

                        for (slotIndex in 0 until bitCount) {
                            // A low byte below 128 marks a filled slot to visit; the shift at the
                            // end of the loop brings the next slot's byte down.
                            if ((slot and 0xffL) < 128L) {
                                // Slot position in keys and values, e.g. group 1, slot 3 gives 8 +
                                // 3 = 11.
                                val itemIndex = (index shl 3) + slotIndex
                                val instance = keys[itemIndex]

                                val value = values[itemIndex]

                                // Each filled instance is handed to the owner; the recorded token
                                // is not consulted here.
                                owner.setValue(instance)
                            }
                            slot = slot shr 8
                        }
                        // Only the shortened last group gets here, ending the walk; the finally
                        // block still clears the invalidating flag.
                        if (bitCount != 8) return
                    }
                    if (index == lastIndex) break
                    index++
                }
            }
        } finally {
            // Runs on every exit, including the early return and any exception thrown by the
            // owner.
            setInvalidating(invalidating = false)
        }

    }

    /**
     * Marks the scope as invalidated unless it is skipped.
     */
    fun requestInvalidation() {
        // Skipped scopes never gain the invalidated flag from this call.
        if (!isSkipped) {
            setInvalidated(invalidated = true)
        }
    }

    fun setAnchor(anchor: Anchor?) {
        this.anchor = anchor
    }

    /**
     * Each setter sets or clears its single mask bit and leaves all other flags as they are.
     */
    fun setReading(value: Boolean) {
        flags = if (value) flags or ReadMask else flags and ReadMask.inv()
    }

    fun setRequiresRecompose(value: Boolean) {
        flags = if (value) flags or RequiresRecomposeMask else flags and RequiresRecomposeMask.inv()
    }

    fun setDefaultsInScope(value: Boolean) {
        flags = if (value) flags or DefaultsInScopeMask else flags and DefaultsInScopeMask.inv()
    }

    fun setForcedRecompose(value: Boolean) {
        flags = if (value) flags or ForcedRecomposeMask else flags and ForcedRecomposeMask.inv()
    }

    fun setSourceChanged(value: Boolean) {
        flags = if (value) flags or SourceChangedMask else flags and SourceChangedMask.inv()
    }

    fun setDeferred(value: Boolean) {
        flags = if (value) flags or DeferredMask else flags and DeferredMask.inv()
    }

    fun setHasProvider(value: Boolean) {
        flags = if (value) flags or HasProviderMask else flags and HasProviderMask.inv()
    }

    fun setSkipped(value: Boolean) {
        flags = if (value) flags or SkippedMask else flags and SkippedMask.inv()
    }

    /**
     * Private, so the invalidated flag is changed only by requestInvalidation and setToken.
     */
    private fun setInvalidated(invalidated: Boolean) {
        flags = if (invalidated) flags or InvalidatedMask else flags and InvalidatedMask.inv()
    }

    /**
     * Private; only invalidateObservedInstances sets and clears this flag.
     */
    private fun setInvalidating(invalidating: Boolean) {
        flags = if (invalidating) flags or InvalidatingMask else flags and InvalidatingMask.inv()
    }

    fun setActive(value: Boolean) {
        flags = if (value) flags or ActiveMask else flags and ActiveMask.inv()
    }

    /**
     * Starting a new token clears the invalidated flag, so createRecomposeFilter can again produce
     * a filter for this scope.
     */
    fun setToken(token: Int) {
        this.token = token
        setInvalidated(invalidated = false)
    }

    override fun setContent(content: (Composer, Int) -> Unit) {
        this.restartBlock = content

    }

    fun setOwner(value: ScopedProvider) {
        owner = value
    }

    fun restart(composer: Composer) {
        // Fails when setContent was never called or the scope was detached.
        val block = restartBlock ?: error("Invalid restart scope")
        // The restart block always gets 1 as its Int argument.
        block(composer, 1)
    }

    /**
     * Returns a cleanup lambda as soon as one recorded instance carries a token other than the
     * given one. Returns null when all tokens match, nothing was recorded, or the scope is
     * invalidated.
     */
    fun createRecomposeFilter(token: Int): (((ChangeObserver) -> Unit))? {
        val array = observedInstances
        if (array != null && !isInvalidated) {
            val keys = array.keys
            val values = array.values
            val metadata = array.metadata
            // Same eight-slot group walk as in invalidateObservedInstances.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slot = metadata[index]
                    // Skip groups without any full slot
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val bitCount = 8 - (index - lastIndex).inv().ushr(31)

                        for (slotIndex in 0 until bitCount) {
                            if ((slot and 0xffL) < 128L) {
                                val itemIndex = (index shl 3) + slotIndex
                                val instance = keys[itemIndex]
                                val lastWriteAt = values[itemIndex]
                                // Example: with instances recorded under tokens 4 and 5 and a call
                                // with 5, a filter is returned at the first entry holding 4; that
                                // filter later removes only the entries holding 4.
                                if (lastWriteAt != token) {
                                    // Return a function that removes the instances not recorded
                                    // with this token
                                    return { observer -> removeInvalidatedInstances(this, token, array, observer) }
                                }
                            }
                            slot = slot shr 8
                        }
                        // The last group was fully scanned without a mismatch.
                        if (bitCount != 8) return null
                    }
                    if (index == lastIndex) break
                    index++
                }
            }
        }
        return null
    }

    fun getAnchor(): Anchor? = anchor

    val hasRestartBlock: Boolean get() = restartBlock != null

    val isReading: Boolean
        get() = flags and ReadMask != 0

    val requiresRecompose: Boolean
        get() = flags and RequiresRecomposeMask != 0

    val defaultsInScope: Boolean
        get() = flags and DefaultsInScopeMask != 0

    val forcedRecompose: Boolean
        get() = flags and ForcedRecomposeMask != 0

    val sourceInformationRequested: Boolean
        get() = flags and SourceChangedMask != 0

    val deferred: Boolean
        get() = flags and DeferredMask != 0

    val hasProvider: Boolean
        get() = flags and HasProviderMask != 0

    val isSkipped: Boolean
        get() = flags and SkippedMask != 0

    val isInvalidated: Boolean
        get() = flags and InvalidatedMask != 0

    private val isInvalidating: Boolean
        get() = flags and InvalidatingMask != 0

    val isActive: Boolean
        get() = flags and ActiveMask != 0

    /**
     * A null anchor or a detached scope with no owner yields false.
     */
    val hasValidAnchor: Boolean get() = owner != null && anchor?.valid ?: false

    override fun invalidate() {
        // Invalidation without a specific changed value.
        create(null)
    }

    /**
     * Delegates to the owner; a detached scope returns IGNORED without any further effect.
     */
    fun create(value: Any?): DeferralLevel {
        return owner?.create(this, value) ?: DeferralLevel.IGNORED
    }

    val hasDependencies: Boolean get() = observedDependencies != null

    /**
     * Answers true unless it can show that every given instance is a derived state whose value
     * still equals the recorded one.
     */
    fun hasChangedDependencies(instances: Any?): Boolean {
        // No specific instances means a change is assumed.
        if (instances == null) {
            return true
        }
        // No dependencies were ever recorded, so nothing can be compared.
        val dependencies =
            observedDependencies ?: return true

        if (instances is DerivedState<*>) {
            return isDerivedStateChanged(instances, dependencies)
        } else if (instances is ObjectSetStorage<*>) {
            // An empty set falls through to the return false below.
            if (instances.isNotEmpty()) {

                val keys = instances.items
                val metadata = instances.metadata
                // Same eight-slot group walk, here over the set's metadata.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // Skip groups without any full slot
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val bitCount = 8 - (index - lastIndex).inv().ushr(31)

                            for (slotIndex in 0 until bitCount) {
                                if ((slot and 0xffL) < 128L) {
                                    val itemIndex = (index shl 3) + slotIndex
                                    val element = keys[itemIndex]
                                    // Any element that is not a derived state counts as a change
                                    // right away; a derived state counts only if its value
                                    // differs.
                                    if (element is DerivedState<*>) {
                                        val changed = isDerivedStateChanged(element, dependencies)
                                        if (changed) {
                                            return true
                                        }
                                    } else return true
                                }
                                slot = slot shr 8
                            }
                            // The whole set was walked with no change found.
                            if (bitCount != 8) return false
                        }
                        if (index == lastIndex) break
                        index++
                    }
                }
            }
            return false
        } else {
            // Instances of any other type are treated as changed.
            return true
        }
    }

    private fun isDerivedStateChanged(
        derivedState: DerivedState<*>,
        dependencies: DependencyMap<DerivedState<*>, Any?>
    ): Boolean {
        @Suppress("UNCHECKED_CAST")
        val state = derivedState as DerivedState<Any?>
        // Falls back to createLiveStateStore() for the equality policy when the state has none.
        val policy = state.policy ?: createLiveStateStore()
        val currentValue = state.record.value
        // Value stored for this state by recordDependency during composition.
        val previousValue = dependencies.get(state)
        val areEquivalent = policy.areEqual(currentValue, previousValue)
        // Example: recorded 3 and current 3 under an equality policy give false, meaning
        // unchanged.
        return !areEquivalent
    }

    /**
     * Records the value read from a derived state in this scope.
     */
    fun recordDependency(instance: DerivedState<*>, value: Any?) {
        // The map is created on first use and stored back; each call stores the given value for
        // the state via set.
        val dependencies = observedDependencies ?: DependencyMap<DerivedState<*>, Any?>()
            .also {  this.observedDependencies = it }
        dependencies.set(instance, value)
    }

    /**
     * Record reading a value. Returns false if the scope is invalidating so the executing
     * composition can decide to abort.
     */
    fun recordInstance(instance: Any): Boolean {

        // We are currently being invalidated, avoid recording the new instance
        if (isInvalidating) return false

        // Created on the first read; later reads reuse the same map.
        val array = observedInstances ?: AlignmentLinesMap<Any>().also { this.observedInstances = it }

        // Store the instance with the current token
        val token = token
        // The token is copied to a local before the put; the result is true only when put returns
        // that same token.
        return array.put(instance, token, -1) == token
    }

    companion object {
        /**
         * Eleven distinct single-bit masks; making one overlap another would make their setters
         * and getters interfere.
         */
        private const val ActiveMask = 0b1
        private const val ReadMask = 0b10
        private const val RequiresRecomposeMask = 0b100
        private const val SourceChangedMask = 0b1000
        private const val InvalidatedMask = 0b10000
        private const val InvalidatingMask = 0b100000
        private const val DefaultsInScopeMask = 0b1000000
        private const val SkippedMask = 0b10000000
        private const val ForcedRecomposeMask = 0b100000000
        private const val HasProviderMask = 0b1000000000
        private const val DeferredMask = 0b10000000000

        /**
         * True when any anchor owned by the slot table points to a group whose first slot holds a
         * RestartScope. Anchors the table does not own are skipped, and an empty list gives false.
         */
        fun containsRestartScope(slots: SlotTable, anchors: List<Anchor>): Boolean {
            if (anchors.isNotEmpty()) {
                for (i in anchors.indices) {
                    val anchor = anchors[i]
                    if (slots.ownsAnchor(anchor)) {
                        val group = slots.anchorIndex(anchor)
                        val data = slots.groupSlot(group, 0)
                        if (data is RestartScope) return true
                    }
                }
            }
            return false
        }

        /**
         * Moves every RestartScope found in the first slot of an anchored group to newOwner; other
         * slot contents are left alone.
         */
        fun adoptScopes(
            slots: SlotReader,
            anchors: List<Anchor>,
            newOwner: ScopedProvider
        ) {
            if (anchors.isNotEmpty()) {
                for (i in anchors.indices) {
                    val anchor = anchors[i]
                    val group = slots.slotForAnchor(anchor, 0)
                    if (group is RestartScope)
                        group.setOwner(newOwner)
                }
            }
        }

        /**
         * Removes the instances not recorded with [i], provided the scope still has that token
         * and map and the observer is a [ComposerCore].
         */
        private fun removeInvalidatedInstances(
            scope: RestartScope,
            i: Int,
            instances: AlignmentLinesMap<Any>,
            observer: ChangeObserver
        ) {
            // The filter does nothing if the scope moved to a new token, replaced or dropped its
            // map (for example after detach), or the observer is not a ComposerCore.
            if (scope.token == i && instances == scope.observedInstances && observer is ComposerCore) {
                val metadata = instances.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // Skip groups without any full slot
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val bitCount = 8 - (index - lastIndex).inv().ushr(31)

                            for (slotIndex in 0 until bitCount) {
                                if ((slot and 0xffL) < 128L) {
                                    val itemIndex = (index shl 3) + slotIndex
                                    val instance = instances.keys[itemIndex]
                                    // An entry is stale when its token differs from the one the
                                    // filter was built with.
                                    val read = instances.values[itemIndex] != i

                                    if (read) {
                                        observer.removeObservation(instance, scope)
                                        // Stale derived states also lose their derived-state
                                        // observation and their recorded dependency value, so
                                        // hasChangedDependencies no longer compares them.
                                        if (instance is DerivedState<*>) {
                                            observer.removeDerivedStateObservation(instance)
                                            scope.observedDependencies?.remove(instance)
                                        }
                                    }
                                    if (read) {
                                        // The stale entry is removed from the map in the same
                                        // pass.
                                        instances.removeValueAt(itemIndex)
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (bitCount != 8) return
                        }
                        if (index == lastIndex) break
                        index++
                    }
                }
            }
        }
    }
}
