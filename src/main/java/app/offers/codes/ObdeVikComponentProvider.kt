package app.offers.codes

import obdevik.ObdeVikComponent

/**
 * Implemented by the application. The ObdeVik code dialog casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface ObdeVikComponentProvider {
    fun createObdeVikComponent(module: ObdeVikModule): ObdeVikComponent
}
