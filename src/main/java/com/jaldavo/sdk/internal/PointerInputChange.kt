package com.jaldavo.sdk.internal

/**
 * One pointer's state at this event and the previous one. Copies made by copy or createCopy share
 * the consumed state of the change they came from.
 */
class PointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptimeMillis: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    isInitiallyConsumed: Boolean,
    val type: PointerType = PointerType.Default,
    val scrollDelta: Long = Offset.zero
    ) {

    /**
     * Constructs a [PointerInputChange] that carries historical data and the position of the
     * original event.
     *
     * @param id Identifier of the pointer
     * @param uptimeMillis Timestamp that represents when the pointer is at [position]
     * @param position Offset where the pointer is making contact with the screen
     * @param pressed Whether a pointer is touching the screen (i.e. in contact) at [position]
     * @param pressure The amount of force being applied to the pointer
     * @param previousUptimeMillis Timestamp that represents when the previous data point for the
     * pointer was recorded
     * @param previousPosition Offset from where the pointer was in previous event
     * @param previousPressed Whether a pointer was touching the screen in previous event
     * @param isInitiallyConsumed Whether this PointerInput has already been consumed prior to
     * creation
     * @param type The tool that generated this pointer
     * @param historical The list of historical motion event data for this pointer
     * @param scrollDelta The amount of scrolling requested by this pointer
     * @param originalEventPosition Position of the event this change was created from
     */
    constructor(
        id: PointerId,
        uptimeMillis: Long,
        position: Long,
        pressed: Boolean,
        pressure: Float,
        previousUptimeMillis: Long,
        previousPosition: Long,
        previousPressed: Boolean,
        isInitiallyConsumed: Boolean,
        type: PointerType,
        historical: List<UncheckedHistoricalChange>,
        scrollDelta: Long,
        originalEventPosition: Long
        ) : this(
        id = id,
        uptimeMillis = uptimeMillis,
        position = position,
        pressed = pressed,
        pressure = pressure,
        previousUptimeMillis = previousUptimeMillis,
        previousPosition = previousPosition,
        previousPressed = previousPressed,
        isInitiallyConsumed = isInitiallyConsumed,
        type = type,
        scrollDelta = scrollDelta
    ) {
        // Only this constructor sets historical data and originalEventPosition. The primary
        // constructor leaves them as an empty list and Offset.zero.
        _historical = historical
        this.originalEventPosition = originalEventPosition
    }

    /**
     * Null for a change built directly. On a copy it always points at the root change, never at
     * another copy, because copies assign original ?: this.
     */
    private var original: PointerInputChange? = null
    /**
     * Both flags start from isInitiallyConsumed and consume sets both. isConsumed reports true if
     * either is set.
     */
    private var consumedExclusively: Boolean = isInitiallyConsumed
    private var consumedImpl: Boolean = isInitiallyConsumed

    /**
     * Null means no history was supplied. The public getter turns that into an empty list.
     */
    private var _historical: List<UncheckedHistoricalChange>? = null

    val historical: List<UncheckedHistoricalChange>
        get() = _historical ?: emptyList()

    /**
     * Copies inherit this value from their source change, so it keeps the position of the event
     * the root was built from.
     */
    var originalEventPosition: Long = Offset.zero
        private set

    /**
     * Whether a pointer input [consume] has already been called or not.
     */
    val isConsumed: Boolean
        get() = original?.isConsumed ?: (consumedImpl || consumedExclusively)

    /**
     * Marks this change, or the change it was copied from, as consumed.
     *
     * @see isConsumed
     */
    fun consume() {
        // A copy forwards consumption to its root, so consuming any copy makes the root and every
        // sibling copy report isConsumed. The recursion is one level deep because original is
        // always a root.
        if (original == null) {
            consumedExclusively = true
            consumedImpl = true
        } else {
            original!!.consume()
        }
    }

    /**
     * Creates a change represents a movement and/or a pressed state change.
     *
     * @param id Identifier of the pointer
     * @param currentTime Timestamp that represents when the pointer is at [currentPosition]
     * @param currentPosition Offset where the pointer is making contact with the screen
     * @param currentPressed Whether a pointer is touching the screen (i.e. in contact) at
     * [currentPosition]
     * @param previousTime Timestamp that represents when the previous data point for the pointer
     * was recorded
     * @param previousPosition Offset from where the pointer was in previous event
     * @param previousPressed Whether a pointer was touching the screen in previous event
     * @param type Type of device generating this pointer change event.
     * @param historical Any historical pointer changes, or empty to have no historical updates.
     * @param scrollDelta The amount of distance this is pointer has scrolled in a scrollable
     * container, like a list.
     */
    fun copy(
        id: PointerId = this.id,
        currentTime: Long = this.uptimeMillis,
        currentPosition: Long = this.position,
        currentPressed: Boolean = this.pressed,
        previousTime: Long = this.previousUptimeMillis,
        previousPosition: Long = this.previousPosition,
        previousPressed: Boolean = this.previousPressed,
        type: PointerType = this.type,
        historical: List<UncheckedHistoricalChange>,
        scrollDelta: Long = this.scrollDelta,
        ): PointerInputChange {
        // copy has no pressure parameter, so the new change always keeps this change's pressure.
        val newChange = createCopy(
            id = id,
            currentTime = currentTime,
            currentPosition = currentPosition,
            currentPressed = currentPressed,
            currentPressure = pressure,
            previousTime = previousTime,
            previousPosition = previousPosition,
            previousPressed = previousPressed,
            type = type,
            historical = historical,
            scrollDelta = scrollDelta
            )
        newChange.original = original ?: this
        return newChange
    }

    /**
     * Creates a change represents a movement and/or a pressed state change.
     *
     * @param id Identifier of the pointer
     * @param currentTime Timestamp that represents when the pointer is at [currentPosition]
     * @param currentPosition Offset where the pointer is making contact with the screen
     * @param currentPressed Whether a pointer is touching the screen (i.e. in contact) at
     * [currentPosition]
     * @param currentPressure The associated pressure value.
     * @param previousTime Timestamp that represents when the previous data point for the pointer
     * was recorded
     * @param previousPosition Offset from where the pointer was in previous event
     * @param previousPressed Whether a pointer was touching the screen in previous event
     * @param type Type of device generating this pointer change event.
     * @param historical Any historical pointer changes, or empty to have no historical updates.
     * @param scrollDelta The amount of distance this is pointer has scrolled in a scrollable
     * container, like a list.
     */
    internal fun createCopy(
        id: PointerId,
        currentTime: Long,
        currentPosition: Long,
        currentPressed: Boolean,
        currentPressure: Float,
        previousTime: Long,
        previousPosition: Long,
        previousPressed: Boolean,
        type: PointerType,
        historical: List<UncheckedHistoricalChange>,
        scrollDelta: Long,
        ): PointerInputChange {
        // Starts unconsumed on purpose. Once original is set below, isConsumed reads the root's
        // state and ignores these flags.
        val newChange = PointerInputChange(
            id = id,
            uptimeMillis = currentTime,
            position = currentPosition,
            pressed = currentPressed,
            pressure = currentPressure,
            previousUptimeMillis = previousTime,
            previousPosition = previousPosition,
            previousPressed = previousPressed,
            isInitiallyConsumed = false,
            type = type,
            historical = historical,
            scrollDelta = scrollDelta,
            originalEventPosition = originalEventPosition,
            )
        // Links to the root rather than to this, so a copy of a copy still points at the first
        // change. Example: a is the root, b = a.copy(), c = b.copy(); both b and c point at a.
        newChange.original = original ?: this
        return newChange
    }

    /**
     * isConsumed here shows the root's state when this is a copy.
     */
    override fun toString(): String = "PointerInputChange(" +
            "id=${id.toTextToString()}, " +
            "uptimeMillis=$uptimeMillis, " +
            "position=${Offset.toStringImpl(position)}, " +
            "pressed=$pressed, " +
            "pressure=$pressure, " +
            "previousUptimeMillis=$previousUptimeMillis, " +
            "previousPosition=${Offset.toStringImpl(previousPosition)}, " +
            "previousPressed=$previousPressed, " +
            "isConsumed=$isConsumed, " +
            "type=${type.toText()}, " +
            "historical=$historical," +
            "scrollDelta=${Offset.toStringImpl(scrollDelta)}" +
            ")"
}
