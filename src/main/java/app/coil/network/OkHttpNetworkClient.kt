package app.coil.network

import okhttp3.OkHttpClient
import okhttp3.Call
import coil3.PlatformContext
import coil3.network.CacheStrategy
import coil3.network.ConnectivityChecker
import coil3.network.NetworkClient
import coil3.network.NetworkFetcher
import coil3.network.okhttp.internal.CallFactoryNetworkClient

/**
 * Every factory overload below goes through this extension, so each one builds its NetworkClient
 * the same way.
 */
fun Call.Factory.asNetworkClient(): NetworkClient = CallFactoryNetworkClient(this)

/** Create a new [NetworkFetcher.Factory] using a new [OkHttpClient] instance. */
fun factory(): NetworkFetcher.Factory {
  // A call with no arguments resolves here, not to the defaulted overloads, because Kotlin prefers
  // the candidate that needs no default values.
  return NetworkFetcher.Factory({ OkHttpClient().asNetworkClient() })
}

/**
 * Create a new [NetworkFetcher.Factory] that lazily creates the [NetworkClient] instance.
 *
 * @param callFactory A function that creates a new [Call.Factory].
 * @param cacheStrategy A function that creates a new [CacheStrategy].
 */
public fun factory(
  callFactory: () -> Call.Factory = { OkHttpClient() },
  cacheStrategy: () -> CacheStrategy = { CacheStrategy.b },
): NetworkFetcher.Factory {
  return NetworkFetcher.Factory({ callFactory().asNetworkClient() }, cacheStrategy)
}

/**
 * Create a new [NetworkFetcher.Factory] that lazily creates the [NetworkClient] instance.
 *
 * @param callFactory A [Call.Factory] instance.
 */
public fun factory(callFactory: Call.Factory): NetworkFetcher.Factory {
  // The lambda captures this one instance, so every call to it reuses the same call factory.
  return NetworkFetcher.Factory({ callFactory.asNetworkClient() })
}

/**
 * Create a new [NetworkFetcher.Factory] that lazily creates the [NetworkClient] instance.
 *
 * @param callFactory A function that creates a new [Call.Factory].
 */
public fun factory(
  callFactory: () -> Call.Factory,
): NetworkFetcher.Factory {
  // A single lambda argument resolves here, not to the defaulted overloads, because no default
  // values are needed.
  return NetworkFetcher.Factory({ callFactory().asNetworkClient() })
}

/**
 * Create a new [NetworkFetcher.Factory] that lazily creates the [NetworkClient] instance and also
 * receives a function that creates its [ConnectivityChecker].
 *
 * @param callFactory A function that creates a new [Call.Factory].
 * @param cacheStrategy A function that creates a new [CacheStrategy].
 * @param connectivityChecker A function that creates a new [ConnectivityChecker].
 */
public fun factory(
  callFactory: () -> Call.Factory = { OkHttpClient() },
  cacheStrategy: () -> CacheStrategy = { CacheStrategy.b },
  connectivityChecker: (PlatformContext) -> ConnectivityChecker = ::ConnectivityChecker,
): NetworkFetcher.Factory {
  // By default the ConnectivityChecker constructor is used, built from the PlatformContext it
  // receives.
  return NetworkFetcher.Factory(
    { callFactory().asNetworkClient() },
    cacheStrategy,
    connectivityChecker,
  )
}
