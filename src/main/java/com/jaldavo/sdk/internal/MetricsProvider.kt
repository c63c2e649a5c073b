/*
 * Exposes MetricsProvider instances that MetricsProviderFactory builds once, when the companion is
 * first used; second stays private to the interface.
 */
package com.jaldavo.sdk.internal

interface MetricsProvider {
    companion object Instances {
        val first: MetricsProvider = MetricsProviderFactory.createFirst()
        private val second: MetricsProvider = MetricsProviderFactory.createSecond()
        val third: MetricsProvider = MetricsProviderFactory.createThird()
        val fourth: MetricsProvider = MetricsProviderFactory.createFourth()
    }
}
