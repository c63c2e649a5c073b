package com.jaldavo.sdk.internal

class AnimationState3<T, V : FloatArrayBuffer>(
    initialValue: T,
    internal val typeConverter: TwoWayConverter<T, V>,
    initialVelocityVector: V,
    lastFrameTimeNanos: Long,
    internal val targetValue: T,
    internal val startTimeNanos: Long,
    isRunning: Boolean,
    // Callback to animation when canceling.
    internal val onCancel: () -> Unit
) {

    /** The value of the animation at render time. */
    var value: T
        get() = valueState.value
        set(t) { valueState.value = t }

    internal var velocityVector = copyVector(initialVelocityVector)

    internal var lastFrameTimeNanos = lastFrameTimeNanos

    /**
     * Starts at Long.MIN_VALUE until a finish time is assigned.
     */
    internal var finishedTimeNanos = Long.MIN_VALUE

    /** The current velocity of the animation. */
    val velocity: T
        get() = typeConverter.convertFromVector(velocityVector)

    /** Whether the animation is currently running (i.e. not finished). */
    var isRunning: Boolean
        get() = runningState.value
        internal set(running) {
            runningState.value = running
        }

    /**
     * The accessors declared above read these lazily, so declaring them after is safe during
     * construction.
     */
    private val valueState = mutableStateOf(initialValue)
    private val runningState = mutableStateOf(isRunning)

    /** Manually cancel the animation. */
    fun cancel() {
        // Cleared before onCancel runs, so the callback already sees isRunning as false.
        isRunning = false
        onCancel()
    }
}
