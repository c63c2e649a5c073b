/*
 * Abstract dispatcher base whose toString prints Dispatchers.Main or Dispatchers.Main.immediate
 * when this instance is DispatcherProvider.tertiaryDefault or its immediate; otherwise it prints a
 * simple name and hex address.
 */
package com.jaldavo.sdk.internal

public abstract class MainDispatcher : ContinuationInterceptorMarker() {

    public abstract val immediate: MainDispatcher

    public override fun limitedParallelism(parallelism: Int, name: String?): ContinuationInterceptorMarker {
        CoroutineUtils.checkParallelism(parallelism)
        return CoroutineUtils.withOptionalName(this, name)
    }

    override fun toString(): String {
        return describeMainDispatcher() ?: ("${DebugNames.simpleName(this)}@${DebugNames.hexAddress(this)}")
    }

    protected fun describeMainDispatcher(): String? {
        val main = DispatcherProvider.tertiaryDefault
        return when {
            this === main -> "Dispatchers.Main"
            else -> {
                // Reading immediate may throw UnsupportedOperationException; catching it lets
                // toString fall back to the name-and-address form.
                val immediate = try {
                    main.immediate
                } catch (e: UnsupportedOperationException) {
                    null
                }
                if (this === immediate) "Dispatchers.Main.immediate" else null
            }
        }
    }
}
