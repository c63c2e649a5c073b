/*
 * Copies a WorkSpec's id and generation into a WorkGenerationalId key.
 */
package com.jaldavo.sdk.internal

fun WorkSpec.toSnapshotData(): WorkGenerationalId = WorkGenerationalId(
    workSpecId = id,
    generation = generation
)
