package app.coil.network

import Vo.F_2
import Vo.e_2
import coil3.PlatformContext
import coil3.network.CacheStrategy
import coil3.network.ConnectivityChecker
import coil3.network.NetworkClient
import coil3.network.l_2
import coil3.network.okhttp.internal.a_2

/**
 * Every factory overload below goes through this extension, so each one builds its NetworkClient
 * the same way.
 */
fun e_2.a_2.asNetworkClient(): NetworkClient = a_2(this)

/** Create a new [l_2.a_2] using a new [F_2] instance. */
fun factory(): l_2.a_2 {
  // A call with no arguments resolves here, not to the defaulted overloads, because Kotlin prefers
  // the candidate that needs no default values.
  return l_2.a_2({ F_2().asNetworkClient() })
}

/**
 * Create a new [l_2.a_2] that lazily creates the [NetworkClient] instance.
 *
 * @param callFactory A function that creates a new [e_2.a_2].
 * @param cacheStrategy A function that creates a new [CacheStrategy].
 */
public fun factory(
  callFactory: () -> e_2.a_2 = { F_2() },
  cacheStrategy: () -> CacheStrategy = { CacheStrategy.b },
): l_2.a_2 {
  return l_2.a_2({ callFactory().asNetworkClient() }, cacheStrategy)
}

/**
 * Create a new [l_2.a_2] that lazily creates the [NetworkClient] instance.
 *
 * @param callFactory A [e_2.a_2] instance.
 */
public fun factory(callFactory: e_2.a_2): l_2.a_2 {
  // The lambda captures this one instance, so every call to it reuses the same call factory.
  return l_2.a_2({ callFactory.asNetworkClient() })
}

/**
 * Create a new [l_2.a_2] that lazily creates the [NetworkClient] instance.
 *
 * @param callFactory A function that creates a new [e_2.a_2].
 */
public fun factory(
  callFactory: () -> e_2.a_2,
): l_2.a_2 {
  // A single lambda argument resolves here, not to the defaulted overloads, because no default
  // values are needed.
  return l_2.a_2({ callFactory().asNetworkClient() })
}

/**
 * Create a new [l_2.a_2] that lazily creates the [NetworkClient] instance and also
 * receives a function that creates its [ConnectivityChecker].
 *
 * @param callFactory A function that creates a new [e_2.a_2].
 * @param cacheStrategy A function that creates a new [CacheStrategy].
 * @param connectivityChecker A function that creates a new [ConnectivityChecker].
 */
public fun factory(
  callFactory: () -> e_2.a_2 = { F_2() },
  cacheStrategy: () -> CacheStrategy = { CacheStrategy.b },
  connectivityChecker: (PlatformContext) -> ConnectivityChecker = ::ConnectivityChecker,
): l_2.a_2 {
  // By default the ConnectivityChecker constructor is used, built from the PlatformContext it
  // receives.
  return l_2.a_2(
    { callFactory().asNetworkClient() },
    cacheStrategy,
    connectivityChecker,
  )
}
