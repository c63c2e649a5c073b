package com.evrito.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
 */
val coroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default)
