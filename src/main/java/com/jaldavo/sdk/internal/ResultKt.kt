package com.jaldavo.sdk.internal

/**
 * Turns a completion [state] into a result value; a [HandledCause] becomes a failure.
 */
fun <T> toResult(state: Any?, uCont: ContinuationHandle<in T>): Any {
    if (state is HandledCause) {
        return OperationResult.wrap(OperationResults.createFailure(state.cause))
    }
    return OperationResult.wrap(state)
}

/**
 * Inverse of toResult: a failure becomes a HandledCause, and a success value is returned
 * unchanged.
 */
fun <T> toStateWrapper(value: Any): Any? {
    val e = OperationResult.exceptionOrNull(value)
    return if (e != null) HandledCause(e) else value
}

/**
 * Gives the same result as toStateWrapper; [caller] does not affect it.
 */
fun <T> toStateWithCaller(value: Any, caller: ActiveContinuation<*>): Any? {
    val e = OperationResult.exceptionOrNull(value)
    return if (e == null) value else HandledCause(e)
}
