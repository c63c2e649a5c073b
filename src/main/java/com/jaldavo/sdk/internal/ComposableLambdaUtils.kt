/*
 * Creates and caches composable lambda wrappers in a composer's remembered-value slot, and
 * computes per-slot bit masks. The remember functions read the composer's current remembered
 * value, store a new ComposableLambdaImpl when it is Composer.Empty, and otherwise give the
 * existing one the new block. The keyed variant wraps this in its own group, so its startGroup and
 * endGroup calls must stay paired.
 */
package com.jaldavo.sdk.internal

private val sentinel: Any = Any()

fun shiftSlotBits(base: Int, slot: Int): Int {
    // Infix shl binds looser than the arithmetic, so the shift is (slot % 10 * 3) + 1 and slots
    // wrap every 10: slot 12 gives 2 * 3 + 1 = 7, so type 1 yields 1 shl 7 = 128 and type 2 yields
    // 256.
    return base shl (slot % 10 * 3) + 1
}

fun slotBitsType1(slot: Int): Int {
    return shiftSlotBits(1, slot)
}

fun slotBitsType2(slot: Int): Int {
    return shiftSlotBits(2, slot)
}

fun composableLambda(key: Int, tracked: Boolean, block: Any): MultiArgFunction {
    return ComposableLambdaImpl(key, tracked, block)
}

/**
 * Returns the lambda remembered by [composer], creating it on first use, and updates its block.
 */
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer?, changed: Int): MultiArgFunction {
    if (ComposeTracing.isTraceInProgress()) {
        ComposeTracing.traceEventStart(
            -1573003438,
            changed,
            -1,
            "androidx.compose.runtime.internal.rememberComposableLambda (ComposableLambda.kt:1371)"
        )
    }
    // A null composer throws here; the result is then updated even when it was just created.
    var result = composer!!.rememberedValue()
    if (result === Composer.Empty) {
        result = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(result)
    }
    (result as ComposableLambdaImpl).update(block)
    if (ComposeTracing.isTraceInProgress()) {
        ComposeTracing.traceEventEnd()
    }
    return result
}

/**
 * Returns the lambda stored in a group keyed by [key]; an existing lambda gets the new block.
 */
fun rememberComposableLambdaWithKey(
    composer: Composer,
    key: Int,
    tracked: Boolean,
    block: Any
): MultiArgFunction {
    composer.startGroup(key.rotateLeft(1), sentinel)
    var result = composer.rememberedValue()
    if (result === Composer.Empty) {
        result = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(result)
    } else {
        (result as ComposableLambdaImpl).update(block)
    }
    composer.endGroup()
    return result as ComposableLambdaImpl
}

/**
 * A null receiver is always compatible; otherwise both must be anchored, and they match if this
 * has no valid anchor, they are equal, or they share an anchor.
 */
fun OwnerHandle?.isCompatibleKey(other: OwnerHandle): Boolean {
    if (this != null) {

        if (this is AnchoredOwnerHandle && other is AnchoredOwnerHandle) {
            return !hasValidAnchor() ||
                this == other ||
                anchor == other.anchor
        }
        return false
    }
    return true
}
