package com.jaldavo.sdk.internal

/**
 * Coroutines in this scope carry the name "NetworkTaskManager".
 */
class NetworkTaskScope : CoroutineScopeBase(
    context = CoroutineName("NetworkTaskManager") + SupervisorJobs() + DefaultConfigs.fallbackDefault,
)
