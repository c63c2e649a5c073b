/*
 * One progress step with position, completion, icon and progress; only isCurrent can change.
 */
package com.jaldavo.sdk.internal

import java.io.File

class ProgressStep(
    val index: Int,
    val isCompleted: Boolean,
    var isCurrent: Boolean,
    val actionIcon: File,
    val progress: Float
)
