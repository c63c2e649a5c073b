/*
 * A coroutine scope named NetworkTaskManager that runs its work on Dispatchers.IO.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers

class NetworkTaskScope : CoroutineScopeBase(
    context = CoroutineName("NetworkTaskManager") + SupervisorJobs() + Dispatchers.IO,
)
