/*
 * Groups four constraint trackers for battery charging, battery not low, network state and storage
 * not low. Each defaults to a new tracker built from the application context and the shared
 * taskExecutor, which is used only by these defaults and not kept as a property; callers may pass
 * their own trackers instead.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal class WorkConstraintTrackers(
    val context: Context,
    taskExecutor: TaskExecutor2,
    val batteryChargingTracker: StateTracker<Boolean> = BatteryChargingTracker(
        context.applicationContext, taskExecutor),
    val batteryNotLowTracker: BatteryNotLowTracker = BatteryNotLowTracker(
        context.applicationContext, taskExecutor),
    val networkStateTracker: StateTracker<NetworkState> =
        createTracker(context.applicationContext, taskExecutor),
    val storageNotLowTracker: StateTracker<Boolean> = StorageNotLowTracker(
        context.applicationContext, taskExecutor)
)
