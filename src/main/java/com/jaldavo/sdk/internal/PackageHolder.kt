/*
 * Default provider built from a factory lambda that returns null.
 */
package com.jaldavo.sdk.internal

internal val defaultPackageProvider: DefaultFactoryLazy<GestureHandler2?> = ProviderFactory9 {
    null
}
