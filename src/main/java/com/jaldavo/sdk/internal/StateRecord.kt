package com.jaldavo.sdk.internal

import androidx.compose.runtime.snapshots.j

abstract class StateRecord(
    var snapshotId: Long
) {
    /**
     * The no-arg form stamps the record with the id from j.M().i(), read at construction time.
     */
    constructor() : this(j.M().i())

    var next: StateRecord? = null

    /**
     * Create a new instance of the record.
     */
    abstract fun create(): StateRecord

    /**
     * Assign the value of the record from [value] into this record.
     */
    abstract fun assign(value: StateRecord)

    /**
     * Create a new instance of the record for the given snapshot id.
     */
    open fun create(snapshotId: Long): StateRecord {
        // Replaces whatever id the new record got at construction with the requested snapshotId.
        return create().apply {
            this.snapshotId = snapshotId
        }
    }
}
