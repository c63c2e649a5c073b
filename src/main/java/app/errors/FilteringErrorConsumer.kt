/*
 * An ErrorConsumer whose handler is an ErrorFilter using the default useless-error checker. The
 * secondary constructors only wrap a single type in a list or set missing arguments to null.
 */
package app.errors

import com.rentania.mpuzzle.android.api.DefaultUselessThrowableChecker

open class FilteringErrorConsumer(
    filterTypes: List<Class<out Throwable>>?,
    errorHandler: ErrorHandler2?
) : ErrorConsumer(ErrorFilter(DefaultUselessThrowableChecker(), filterTypes, errorHandler)) {

    constructor(filterType: Class<out Throwable>, errorHandler: ErrorHandler2?) : this(listOf(filterType), errorHandler)

    constructor(errorHandler: ErrorHandler2) : this(null, errorHandler)

    constructor(filterType: Class<out Throwable>) : this(filterType, null)

    constructor(filterTypes: List<Class<out Throwable>>?) : this(filterTypes, null)

    constructor() : this(null, null)
}
